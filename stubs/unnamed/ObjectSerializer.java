// Stands in for a JSON/proto encoder library's object encoder: writes the fields of one value to
// the FieldWriter it is given.
package unnamed;

import java.io.IOException;

public interface ObjectSerializer {
    void serialize(Object value, Object out) throws IOException;
}
