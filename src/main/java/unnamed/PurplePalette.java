/*
 * Defines three shared Swatch constants. Each is created with the same argument when the class is
 * first initialized.
 */
package unnamed;

import android.graphics.Color;

public abstract class PurplePalette {
    public static final Swatch purple;
    public static final Swatch purpleDark;
    public static final Swatch purpleAccent;

    static {
        Color.rgb(156, 39, 176);
        purple = new Swatch(11);
        Color.rgb(128, 0, 128);
        purpleDark = new Swatch(11);
        purpleAccent = new Swatch(11);
    }
}
