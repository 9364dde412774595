/*
 * Runs one of five deferred jobs chosen by kind, with receiver, payload and extra carrying that
 * job's inputs: rewriting a log file to keep only the lines a filter accepts, appending an entry
 * to a log file, mapping quad corner points into preview coordinates for the camera view, scanning
 * a stored image for a document, or building a camera session in the configured operating mode.
 * The constructor only stores the four values, and invoke casts them according to kind, so a
 * caller must pair each kind with objects of the matching types. The two log jobs report success
 * by passing null to their callback and pass the failures they catch to it instead of throwing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.util.Size;

import expo.modules.docscanner.DocScannerNative;
import expo.modules.docscanner.camera.DocScannerCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackgroundTask implements Invokable {
    /**
     * Selects the job in invoke: 0 filters a log, 1 appends to it, 2 maps quad points, 3 scans an
     * image, and any other value builds a camera session.
     */
    public final int kind;
    /**
     * Third input, typed by kind: the completion callback for the log jobs, the point array for
     * mapping, the optional corner list for scanning, or the session callback.
     */
    public final Object extra;
    /**
     * Second input: the line filter, the entry text, the source preview transform, the image path,
     * or the session factory.
     */
    public final Object payload;
    /**
     * Object the job runs against: a log file, the camera controller, the scanner engine, or the
     * camera session state.
     */
    public final Object receiver;

    public BackgroundTask(Object receiver, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    LogFile logFile = (LogFile) this.receiver;
                    UnaryInvokable filter = (UnaryInvokable) this.payload;
                    Function1 callback = (Function1) this.extra;
                    try {
                        // The whole file is read first, so the rewrite below can replace it with
                        // only the kept lines.
                        ArrayList lines = logFile.readLines();
                        ArrayList kept = new ArrayList();
                        for (Object line : lines) {
                            if ((Boolean) filter.invoke(line)) {
                                kept.add(line);
                            }
                        }
                        File file = new File(logFile.path);
                        String content = CollectionUtil.joinToString(kept, "\n", null, null, null, 62);
                        Charset charset = Charset.defaultCharset();
                        // Opening the stream without append mode truncates the file, so the kept
                        // lines replace the old contents; if no lines are kept, the file ends up
                        // empty.
                        FileOutputStream stream = new FileOutputStream(file);
                        try {
                            FileHelpers.writeText(stream, content, charset);
                        } catch (Throwable e) {
                            // On a write failure the stream is closed and the error rethrown; the
                            // outer catch then hands it to the callback wrapped in an Exception.
                            CloseableHelpers.closeFinally(stream, e);
                            throw e;
                        }
                        stream.close();
                        callback.invoke(null);
                    } catch (Throwable e) {
                        callback.invoke(new Exception(e));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    LogFile logFile = (LogFile) this.receiver;
                    String entry = (String) this.payload;
                    Function1 callback = (Function1) this.extra;
                    try {
                        // A newline is prepended only when the file already has content, so
                        // entries stay one per line with no leading blank line.
                        String text = logFile.length() != 0 ? '\n' + entry : entry;
                        File file = new File(logFile.path);
                        Charset charset = Charset.defaultCharset();
                        FileHelpers.appendText(file, text, charset);
                        callback.invoke(null);
                    } catch (Error e) {
                        // An Error is passed on as is, while an IOException is wrapped in an
                        // Error, so the callback receives an Error in both cases.
                        callback.invoke(e);
                    } catch (IOException e) {
                        callback.invoke(new Error(e));
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    DocScannerCameraController controller = (DocScannerCameraController) this.receiver;
                    PreviewTransform sourceTransform = (PreviewTransform) this.payload;
                    float[] points = (float[]) this.extra;
                    DocScannerCameraView cameraView = controller.cameraView;
                    PreviewTransform outputTransform = controller.previewView.getOutputTransform();
                    // Without an output transform the points cannot be mapped, so the view gets
                    // null instead of a quad.
                    if (outputTransform == null) {
                        cameraView.onQuad(null);
                    } else {
                        Size targetSize = outputTransform.viewPortSize;
                        // A mismatched aspect ratio only logs a warning; the mapping still goes
                        // ahead.
                        if (!TransformChecks.isAspectRatioMatching(sourceTransform.viewPortSize, false, targetSize)) {
                            Logger.warn("CoordinateTransform",
                                    "The source viewport (" + sourceTransform.viewPortSize + ") does not match the target viewport (" + targetSize
                                    + "). Please make sure they are associated with the same Viewport.");
                        }
                        // Map the points from the source coordinates into the preview's output coordinates.
                        Matrix matrix = new Matrix();
                        // The inverse takes points out of source coordinates, and postConcat then
                        // applies the output matrix, so each point goes through inverse(source)
                        // and then output.
                        Errors.checkState("The source transform cannot be inverted", sourceTransform.matrix.invert(matrix));
                        matrix.postConcat(outputTransform.matrix);
                        // The points are mapped in place, so the caller's array itself now holds
                        // preview coordinates when it is handed to the view.
                        matrix.mapPoints(points);
                        cameraView.onQuad(points);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ScannerEngine scannerEngine = (ScannerEngine) this.receiver;
                    String path = (String) this.payload;
                    List list = (List) this.extra;
                    // Stays null when no corner list is given.
                    double[] polygon = null;
                    if (list != null) {
                        ScannerEngine.validateQuad(list);
                        double[] flattened = new double[8];
                        for (int i = 0; i < 8; i++) {
                            // Flattens four [x, y] pairs into x0, y0, x1, y1 and so on; for
                            // example, i = 5 reads list[2][1], the third corner's y.
                            flattened[i] = ((Number) ((List) list.get(i / 2)).get(i % 2)).doubleValue();
                        }
                        polygon = flattened;
                    }
                    SourceImage image = ImageStore.open(path);
                    try {
                        int width = image.width;
                        int height = image.height;
                        ImageMetadata exif;
                        try {
                            exif = new ImageMetadata(image.file.getPath());
                        } catch (IOException e) {
                            // Metadata that cannot be read is reported as an invalid image.
                            throw new InvalidImageException();
                        }
                        double[] exifTransform = MetadataReader.readCalibration(exif, width, height);
                        int maxSide = Math.max(width, height);
                        // Pick a power-of-two sample size, capped so the decoded bitmap stays within 16M pixels.
                        int sampleSize = 1;
                        while (maxSide / (sampleSize * 2) >= maxSide) {
                            sampleSize *= 2;
                        }
                        // Doubles the sample size while the decoded pixel count exceeds 16777216,
                        // stopping at 64; an 8000 x 6000 image (48M pixels) stops at sample size
                        // 2, giving 4000 x 3000 = 12M.
                        while (((long) (width / sampleSize)) * (height / sampleSize) > 16777216 && sampleSize < 64) {
                            sampleSize *= 2;
                        }
                        Bitmap bitmap = image.decode(false, sampleSize, null);
                        try {
                            int bitmapMaxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
                            // Compares the decoded and original sides regardless of orientation;
                            // any difference marks the bitmap as downsampled, and only then is a
                            // callback built from the source image.
                            boolean scaled = !(Math.max(width, height) == bitmapMaxSide && Math.min(bitmap.getWidth(), bitmap.getHeight()) == Math.min(width, height));
                            ModelHandle models = (ModelHandle) scannerEngine.modelLoader.invoke();
                            CapturedCallback callback = scaled ? new CapturedCallback(17, image) : null;
                            // The scan receives the original dimensions alongside the possibly
                            // smaller bitmap, and the result is converted against those original
                            // dimensions.
                            ScanResult result = DocScannerNative.INSTANCE.scan(bitmap, width, height, exifTransform, polygon, callback, scannerEngine.maxDimension, models, image.orientation);
                            return result.toOutput(width, height);
                        } finally {
                            // Recycling in finally frees the bitmap whether the scan returns or
                            // throws; the image is released the same way below.
                            bitmap.recycle();
                        }
                    } finally {
                        image.release();
                    }
                }
                default: {
                    CameraSessionState sessionState = (CameraSessionState) this.receiver;
                    SessionFactory sessionFactory = (SessionFactory) this.payload;
                    SessionCallback sessionCallback = (SessionCallback) this.extra;
                    OperatingModeConfig config = null;
                    // The stored config is used only when operating modes are reported as
                    // supported; otherwise config stays null and mode stays 0.
                    if (((ModeSupport) sessionState.support.getValue()).isSupported()) {
                        config = (OperatingModeConfig) sessionState.config.getValue();
                    }
                    int mode = 0;
                    if (config != null) {
                        int configuredMode = config.operatingMode;
                        // Mode 1 passes through, 0 stays 0, and any other configured value is used
                        // as a custom mode.
                        if (configuredMode == 1) {
                            mode = 1;
                        } else if (configuredMode != 0) {
                            if (configuredMode == 0 || configuredMode == 1) {
                                Log.e("CXCP", "Custom operating mode " + configuredMode + " conflicts with standard modes");
                                return null;
                            }
                            mode = configuredMode;
                        }
                    }
                    return sessionFactory.create(mode, config, false, sessionCallback, null, (Map) sessionState.sessionParameters.getValue(), (Map) sessionState.sessionOptions.getValue());
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as InvalidImageException or IOException from the scan, leave
            // unchanged without being declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
