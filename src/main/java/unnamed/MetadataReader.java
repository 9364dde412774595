package unnamed;

import android.media.ExifInterface;

/** Reads what the scanner needs from an image's metadata. */
public final class MetadataReader {
    /**
     * The camera intrinsics fx, fy, cx, cy in pixels of the upright image, from the 35 mm
     * equivalent focal length, or null without one.
     */
    public static double[] readCalibration(ImageMetadata metadata, int width, int height) {
        int focal35 = metadata.getAttributeInt(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, 0);
        if (focal35 <= 0) {
            return null;
        }
        // The diagonal of a 36 x 24 mm frame maps onto the image's diagonal.
        double focal = focal35 * Math.hypot(width, height) / Math.hypot(36, 24);
        return new double[] {focal, focal, width / 2.0, height / 2.0};
    }
}
