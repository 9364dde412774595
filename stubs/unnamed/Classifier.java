// Stands in for a reflection library's classifier, what a name in a scope can stand for.
package unnamed;

public interface Classifier {
}
