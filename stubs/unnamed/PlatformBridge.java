// Stands in for a library's per-API-level bridge to platform calls, bound to its adapter.
package unnamed;

public class PlatformBridge {
    public final ObjectAdapter owner;

    public PlatformBridge(ObjectAdapter owner) {
        this.owner = owner;
    }
}
