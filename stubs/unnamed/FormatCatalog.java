// Stands in for the camera framework's catalog of output formats, filled by the app.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormatCatalog {
    public static final List<Object> allFormats = new ArrayList<>();

    private FormatCatalog() {
    }
}
