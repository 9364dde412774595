// Stands in for Play services' package manager wrapper: the context whose PackageManager answers
// questions about installed packages.
package unnamed;

import android.content.Context;

public final class PackageContext {
    public final Context context;

    private PackageContext(Context context) {
        this.context = context;
    }

    public static PackageContext of(Context context) {
        return new PackageContext(context);
    }
}
