// Stands in for a renamed Kotlin lambda class whose behaviour is picked by kind; kind 18 is the
// type factory handed to an introspected field's TypeInfo, which nothing invokes.
package unnamed;

public final class SwitchLambda {
    public SwitchLambda(int kind) {
    }
}
