// Stands in for a reflection library's class descriptor, whose member scope holds its nested
// classes.
package unnamed;

public final class ResolvedClass implements Classifier {
    public final ClassRef classRef;
    final JavaClassResolver resolver;

    ResolvedClass(ClassRef classRef, JavaClassResolver resolver) {
        this.classRef = classRef;
        this.resolver = resolver;
    }

    public ClassScope getMemberScope() {
        return new ClassScope(this);
    }
}
