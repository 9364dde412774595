// Stands in for a library callback that is handed one entry node and the signature it belongs to.
package unnamed;

import java.io.Serializable;

public interface EntryHandler {
    void handle(Serializable signatureInfo, Object node);
}
