// Stands in for a renamed Kotlin lambda class whose behaviour is picked by kind; kind 18 is the
// type factory that an introspected field's TypeInfo keeps, which no caller invokes.
package unnamed;

public final class SwitchLambda {
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }
}
