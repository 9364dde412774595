// Stands in for an image pipeline's settable producer context, the one a request starts with.
package unnamed;

public class SettableRequestContext extends RequestContext {
    public SettableRequestContext(Object request, Object callerContext, String id, boolean prefetch) {
        super(request, callerContext, id, prefetch);
    }
}
