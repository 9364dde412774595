// Stands in for an image loader library's model-loader factory.
package unnamed;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
