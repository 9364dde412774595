// Stands in for a library's source of an index.
package unnamed;

public abstract class IndexProvider {
    public abstract int getIndex();
}
