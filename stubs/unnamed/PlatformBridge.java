// Stands in for a library's per-API-level bridge to platform calls; nothing here calls through it.
package unnamed;

public class PlatformBridge {
    public PlatformBridge(ObjectAdapter owner) {
    }
}
