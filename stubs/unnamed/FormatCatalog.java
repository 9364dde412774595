// Stands in for the camera framework's catalog of output formats, filled by the app; the default
// format is null until one is set.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormatCatalog {
    public static OutputFormat defaultFormat;
    public static final List<Object> allFormats = new ArrayList<>();

    private FormatCatalog() {
    }
}
