// Stands in for a JSON/proto encoder library's object-encoding context: the writer that an object
// serializer writes named fields to.
package unnamed;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeObjectField(FieldName field, Object value) throws IOException;

    FieldWriter writeIntField(FieldName field, int value) throws IOException;

    FieldWriter writeLongField(FieldName field, long value) throws IOException;
}
