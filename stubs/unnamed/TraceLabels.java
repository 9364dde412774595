// Stands in for the renamed camera-framework trace helper: section names cut to the 127 characters
// that android.os.Trace accepts.
package unnamed;

public final class TraceLabels {
    private TraceLabels() {
    }

    public static String label(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
