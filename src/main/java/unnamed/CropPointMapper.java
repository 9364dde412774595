package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;

/**
 * The camera's intrinsics in the pixels of an analysis frame's crop, for the live core: {fx, fy, cx,
 * cy}, or null when the camera reports no lens calibration.
 */
public final class CropPointMapper {
    private CropPointMapper() {
    }

    public static float[] map(Camera2InfoAdapter info, Rect cropRect, int imageWidth, int imageHeight) {
        float[] k = info.getCameraCharacteristic(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION);
        Rect active = info.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (k == null || k.length < 4 || active == null) {
            return null;
        }
        // The frame shows the largest centred part of the sensor's active array that has the frame's
        // aspect ratio, scaled down to the frame.
        float scale = Math.min(active.width() / (float) imageWidth, active.height() / (float) imageHeight);
        float left = (active.width() - imageWidth * scale) / 2.0f;
        float top = (active.height() - imageHeight * scale) / 2.0f;
        return new float[]{k[0] / scale, k[1] / scale, (k[2] - left) / scale - cropRect.left, (k[3] - top) / scale - cropRect.top};
    }
}
