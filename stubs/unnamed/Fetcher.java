// Stands in for an image loader library's data fetcher.
package unnamed;

public interface Fetcher {
}
