// Stands in for a renamed request handler: answers a request.
package unnamed;

public interface RequestHandler {
    Object handle(Request request);
}
