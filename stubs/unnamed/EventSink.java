// Stands in for a library's event bus that takes posted events.
package unnamed;

public interface EventSink {
    void post(SimpleEvent event);
}
