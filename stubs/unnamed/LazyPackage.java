// Stands in for a reflection library's package fragment, whose components hold the resolver of
// its classes.
package unnamed;

public final class LazyPackage {
    public final Components components;

    public LazyPackage(JavaClassResolver classResolver) {
        this.components = new Components(classResolver);
    }

    public static final class Components {
        public final JavaClassResolver classResolver;

        Components(JavaClassResolver classResolver) {
            this.classResolver = classResolver;
        }
    }
}
