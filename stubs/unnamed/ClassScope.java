// Stands in for a reflection library's member scope of a class: finds its nested classes by
// simple name through the same resolver.
package unnamed;

public final class ClassScope {
    private final ResolvedClass owner;

    ClassScope(ResolvedClass owner) {
        this.owner = owner;
    }

    public Classifier findClassifier(String name, LookupSource source) {
        for (Class nested : owner.classRef.type.getDeclaredClasses()) {
            if (nested.getSimpleName().equals(name)) {
                return owner.resolver.resolve(name, new ClassRef(nested));
            }
        }
        return null;
    }
}
