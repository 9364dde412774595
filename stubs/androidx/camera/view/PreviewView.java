// Stands in for CameraX's androidx.camera.view.PreviewView (camera-view is not served here): a
// FrameLayout that shows the preview stream's picture cropped to the viewport and scaled to fill
// the view, centred (FILL_CENTER), and gives the transform from that crop to view coordinates.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.Preview;
import unnamed.PreviewTransform;

public class PreviewView extends FrameLayout {
    public enum ImplementationMode { COMPATIBLE }

    public enum ScaleType { FILL_CENTER }

    private ImplementationMode implementationMode = ImplementationMode.COMPATIBLE;
    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private final ImageView picture;
    private Rect crop;

    public PreviewView(Context context) {
        super(context);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.MATRIX);
        addView(picture, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public void setImplementationMode(ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return (bitmap, cropRect) -> {
            crop = cropRect;
            picture.setImageBitmap(bitmap);
            requestLayout();
        };
    }

    /** From the unit square of the viewport's crop to view coordinates; null before a stream or layout. */
    public PreviewTransform getOutputTransform() {
        Matrix matrix = cropToView();
        if (matrix == null) {
            return null;
        }
        matrix.preScale(crop.width(), crop.height());
        return new PreviewTransform(matrix, new Size(crop.width(), crop.height()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Matrix matrix = cropToView();
        if (matrix != null) {
            matrix.preTranslate(-crop.left, -crop.top);
            picture.setImageMatrix(matrix);
        }
    }

    // From crop pixels (origin at the crop's corner) to view coordinates, FILL_CENTER.
    private Matrix cropToView() {
        if (crop == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        float scale = Math.max(getWidth() / (float) crop.width(), getHeight() / (float) crop.height());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - crop.width() * scale) / 2f, (getHeight() - crop.height() * scale) / 2f);
        return matrix;
    }
}
