// Stands in for a Kotlin reflection library's classifier: its qualified name and, when it has one,
// its Java class.
package unnamed;

public final class ClassifierRef {
    public final String name;
    public final Class javaClass;

    public ClassifierRef(String name, Class javaClass) {
        this.name = name;
        this.javaClass = javaClass;
    }
}
