// Stands in for a serializer's signature of one entry: the slot index it is written at.
package unnamed;

import java.io.Serializable;

public final class SignatureInfo implements Serializable {
    public final int index;

    public SignatureInfo(int index) {
        this.index = index;
    }
}
