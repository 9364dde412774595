// Stands in for a renamed Kotlin function type () -> Boolean: a flag read each time it is asked.
package unnamed;

public interface BooleanProvider extends Invokable<Boolean> {
}
