// Stands in for a JSON/proto encoder library's value encoder: writes one value as a bare value to
// the ValueWriter it is given.
package unnamed;

import java.io.IOException;

public interface ValueSerializer {
    void write(Object value, Object target) throws IOException;
}
