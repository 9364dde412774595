// Stands in for the renamed Kotlin function type of the view's auto-capture switch (`{ autoCapture }`,
// a () -> Boolean), which the frame handling reads as its BooleanProvider.
package unnamed;

public interface ScanCallbackFactory extends BooleanProvider {
}
