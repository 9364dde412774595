// Stands in for a reflection library's reference to a Java class: the class itself, its simple
// name, and its qualified name (none for local and anonymous classes).
package unnamed;

public final class ClassRef {
    public final Class type;

    public ClassRef(Class type) {
        this.type = type;
    }

    public String getName() {
        return type.getSimpleName();
    }

    public QualifiedName getQualifiedName() {
        String name = type.getCanonicalName();
        return name == null ? null : new QualifiedName(name);
    }
}
