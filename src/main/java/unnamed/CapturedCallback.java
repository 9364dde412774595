package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import expo.modules.docscanner.BandReader;

/**
 * The band reader (kind 17) that detection gets when it works on a reduced bitmap: it reads a
 * band of the upright image at full resolution and gives its gray values, one byte per pixel,
 * row by row.
 */
public final class CapturedCallback implements BandReader {
    private final SourceImage image;

    public CapturedCallback(int kind, SourceImage image) {
        this.image = image;
    }

    @Override
    public byte[] read(int x, int y, int w, int h) throws DetectionException {
        Bitmap band;
        try {
            band = image.decodeRegion(new Rect(x, y, x + w, y + h), Integer.MAX_VALUE, new DecodeHook(18)).bitmap;
        } catch (InvalidImageException e) {
            throw new DetectionException();
        }
        int[] pixels = new int[w * h];
        band.getPixels(pixels, 0, w, 0, 0, w, h);
        band.recycle();
        byte[] gray = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) ((77 * ((p >> 16) & 255) + 150 * ((p >> 8) & 255) + 29 * (p & 255)) >> 8);
        }
        return gray;
    }
}
