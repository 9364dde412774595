// Stands in for a view overlay's renderer: the drawables it draws over a view, in order.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class OverlayRenderer {
    public final List<Drawable> drawables = new ArrayList<>();

    public static Unit drawOn(OverlayRenderer renderer, Canvas canvas) {
        for (Drawable drawable : renderer.drawables) {
            drawable.draw(canvas);
        }
        return Unit.INSTANCE;
    }
}
