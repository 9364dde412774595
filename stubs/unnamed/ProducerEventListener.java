// Stands in for an image pipeline's newer producer listener, which takes the request's context.
package unnamed;

import java.util.Map;

public interface ProducerEventListener {
    void onProducerStart(RequestContext context, String producerName);

    void onProducerEvent(RequestContext context, String eventName);

    void onProducerFailure(RequestContext context, String producerName, Throwable throwable, Map extraMap);

    void onProducerSuccess(RequestContext context, String producerName, Map extraMap);

    void onUltimateProducerReached(RequestContext context, String producerName, boolean successful);

    boolean requiresExtraMap(RequestContext context, String producerName);

    void onContextReleased(RequestContext context);
}
