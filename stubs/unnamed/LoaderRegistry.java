// Stands in for an image loader library's registry of model loaders.
package unnamed;

public interface LoaderRegistry {
}
