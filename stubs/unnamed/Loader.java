// Stands in for an image loader library's model loader.
package unnamed;

public interface Loader {
}
