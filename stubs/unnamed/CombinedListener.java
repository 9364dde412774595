// Stands in for an image pipeline's newer listener of both request and producer events.
package unnamed;

public interface CombinedListener extends RequestEventListener, ProducerEventListener {
}
