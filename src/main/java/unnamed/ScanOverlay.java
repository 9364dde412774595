/*
 * Holds the latest quad and hint that callers set. Each setter stores its value and calls
 * invalidate, so the next draw shows it. onDraw strokes the quad as a closed green outline and
 * draws the hint as centred white text near the bottom edge. The getters return the stored values
 * as they are.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** The layer above the camera preview: the live page quad (view pixels) and the current hint. */
public final class ScanOverlay extends View {
    private final Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] quad;
    private String hint;

    public ScanOverlay(Context context) {
        super(context);
        // The paints are configured once here and reused on every draw: a 6 px outline stroke and
        // 42 px centred label text.
        edge.setStyle(Paint.Style.STROKE);
        edge.setStrokeWidth(6.0f);
        edge.setColor(Color.GREEN);
        label.setColor(Color.WHITE);
        label.setTextSize(42.0f);
        label.setTextAlign(Paint.Align.CENTER);
    }

    public float[] getQuad() {
        return quad;
    }

    public void setQuad(float[] quad) {
        this.quad = quad;
        invalidate();
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The quad is read once into a local, so the length check and the drawing use the same
        // array.
        float[] q = quad;
        // A null array, or any array whose length is not exactly eight (four x, y pairs), draws no
        // outline.
        if (q != null && q.length == 8) {
            Path path = new Path();
            path.moveTo(q[0], q[1]);
            for (int i = 2; i < 8; i += 2) {
                path.lineTo(q[i], q[i + 1]);
            }
            path.close();
            canvas.drawPath(path, edge);
        }
        if (hint != null) {
            // The baseline sits two text heights above the bottom edge; with the 42 px text size
            // that is 84 px up.
            canvas.drawText(hint, getWidth() / 2.0f, getHeight() - 2.0f * label.getTextSize(), label);
        }
    }
}
