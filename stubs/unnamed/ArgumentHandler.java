// Stands in for an encoder library's object encoder under another name: applies one value to the
// context it is given.
package unnamed;

public interface ArgumentHandler {
    void apply(Object target, Object context);
}
