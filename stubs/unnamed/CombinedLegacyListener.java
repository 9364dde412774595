// Stands in for an image pipeline's older listener of both request and producer events.
package unnamed;

public interface CombinedLegacyListener extends LegacyRequestListener {
}
