// Stands in for the renamed Expo promise that takes a function's result.
package unnamed;

public interface ResultPromise {
    void resolve(Object value);
}
