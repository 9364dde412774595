// Stands in for a reflection library's dotted name of a class or package.
package unnamed;

public final class QualifiedName {
    public final String name;

    public QualifiedName(String name) {
        this.name = name;
    }

    /** The name without its last segment; the root package for a one-segment name. */
    public QualifiedName parent() {
        int dot = name.lastIndexOf('.');
        return new QualifiedName(dot < 0 ? "" : name.substring(0, dot));
    }
}
