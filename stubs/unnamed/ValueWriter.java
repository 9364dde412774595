// Stands in for a JSON/proto encoder library's value-encoding context: the writer that a value
// serializer writes one bare value to.
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeString(String value) throws IOException;

    ValueWriter writeBoolean(boolean value) throws IOException;
}
