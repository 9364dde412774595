// Stands in for an image pipeline's newer request listener, which takes the request's context.
package unnamed;

public interface RequestEventListener {
    void onRequestStart(SettableRequestContext context);

    void onRequestSuccess(RequestContext context);

    void onRequestFailure(RequestContext context, Throwable throwable);

    void onRequestCancellation(RequestContext context);
}
