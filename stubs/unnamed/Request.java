// Stands in for a renamed request that a RequestHandler answers.
package unnamed;

public interface Request {
}
