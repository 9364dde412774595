// Stands in for java.util.function.Consumer as a library's desugared copy names it.
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
