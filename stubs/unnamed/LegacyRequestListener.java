// Stands in for an image pipeline's older request listener, which takes the request fields one by
// one.
package unnamed;

import java.util.Map;

public interface LegacyRequestListener {
    /**
     * The request is an untyped Object here, where the image pipeline's listener takes an
     * ImageRequest.
     */
    void onRequestStart(Object request, Object callerContext, String requestId, boolean isPrefetch);

    void onRequestSuccess(Object request, String requestId, boolean isPrefetch);

    void onRequestFailure(Object request, String requestId, Throwable throwable, boolean isPrefetch);

    void onRequestCancellation(String requestId);

    void onProducerStart(String requestId, String producerName);

    void onProducerEvent(String requestId, String eventName);

    void onProducerFailure(String requestId, String producerName, Throwable throwable, Map extraMap);

    void onProducerSuccess(String requestId, String producerName, Map extraMap);

    void onUltimateProducerReached(String requestId, String producerName, boolean successful);

    boolean requiresExtraMap(String requestId);

    void onContextReleased(String requestId);
}
