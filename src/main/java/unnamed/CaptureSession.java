package unnamed;

import java.io.File;

/**
 * One still capture and the quad it is read with. A disposable one is taken ahead by auto-capture
 * and thrown away (its file deleted) unless the live core confirms it; takePhoto's is not disposable.
 */
public final class CaptureSession {
    public final boolean disposable;
    public boolean confirmed;
    public boolean discarded;
    public boolean imageReady;
    public boolean hasQuad;
    /** Normalized corners x0, y0 .. x3, y3, or null. */
    public float[] quad;
    public File file;

    public CaptureSession(boolean disposable) {
        this.disposable = disposable;
    }
}
