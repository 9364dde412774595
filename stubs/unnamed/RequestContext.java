// Stands in for an image pipeline's producer context: the request, its caller context, its id and
// whether it is a prefetch.
package unnamed;

public class RequestContext {
    public final Object request;
    public final Object callerContext;
    public final String id;
    private final boolean prefetch;

    public RequestContext(Object request, Object callerContext, String id, boolean prefetch) {
        this.request = request;
        this.callerContext = callerContext;
        this.id = id;
        this.prefetch = prefetch;
    }

    public boolean isPrefetch() {
        return prefetch;
    }
}
