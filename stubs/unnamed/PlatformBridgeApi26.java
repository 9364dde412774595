// Stands in for the API 26+ variant of a library's platform bridge.
package unnamed;

public class PlatformBridgeApi26 extends PlatformBridge {
    public PlatformBridgeApi26(ObjectAdapter owner) {
        super(owner);
    }
}
