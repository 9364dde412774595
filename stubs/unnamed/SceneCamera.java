// A plain stand-in for the camera DEVICE (the phone's camera hardware and camera service, not a
// camera-framework class). The device has one back camera with a flash unit when the system property
// docscanner.camera.scene names an image file, and no camera when it is unset or empty. The camera's
// "sensor" sees that image: while open it serves YUV_420_888-like frames of it (a Y plane and
// interleaved V/U planes) about 30 times a second, and its stills are JPEGs of it. It has no lens
// calibration, so it reports no camera2 characteristics.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SceneCamera implements CameraInfo, Camera2InfoAdapter {
    public static final String SETTING = "docscanner.camera.scene";
    public static final int LENS_FACING_BACK = 1;
    private static final int STREAM_LONG_SIDE = 640;
    private static final long FRAME_INTERVAL_MS = 33;

    /** The cameras that the device reports for one reading of the setting. */
    public static final class Devices {
        public final String setting;
        private final List<SceneCamera> cameras = new ArrayList<>();

        private Devices(String setting) {
            this.setting = setting;
            if (!setting.isEmpty()) {
                cameras.add(new SceneCamera(setting));
            }
        }

        public static Devices fromSetting() {
            return new Devices(System.getProperty(SETTING, ""));
        }

        public List<SceneCamera> getCameras() {
            return cameras;
        }
    }

    public final int lensFacing = LENS_FACING_BACK;
    public final String scenePath;
    public final LiveState zoomState = new LiveState(1.0f);
    public final LiveState torchState = new LiveState(false);

    // Kept by the provider while use cases are bound (main thread).
    LifecycleOwner owner;
    LifecycleEventObserver ownerObserver;
    final List<Object> useCases = new ArrayList<>();
    ViewPortSpec viewPort;

    // While open: the device thread, the analysis stream and the still.
    private ScheduledExecutorService thread;
    private int frameWidth;
    private int frameHeight;
    private Rect frameCrop;
    private CameraFrame.Plane[] planes;
    private Bitmap still;

    private SceneCamera(String scenePath) {
        this.scenePath = scenePath;
    }

    @Override
    public boolean hasFlashUnit() {
        return true;
    }

    @Override
    public LiveState getZoomState() {
        return zoomState;
    }

    @Override
    public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
        return null;
    }

    public void enableTorch(boolean on) {
        torchState.post(on);
    }

    /** Starts the streams of the bound use cases. */
    synchronized void open() {
        if (thread != null) {
            return;
        }
        Bitmap scene = BitmapFactory.decodeFile(scenePath);
        Errors.checkState("Cannot read the scene " + scenePath, scene != null);
        thread = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread t = new Thread(runnable, "scene-camera");
            t.setDaemon(true);
            return t;
        });
        ImageAnalysis analysis = null;
        for (Object useCase : useCases) {
            if (useCase instanceof Preview) {
                Preview preview = (Preview) useCase;
                Bitmap picture = stream(scene, preview.options);
                Rect crop = viewPort.cropRect(new Size(picture.getWidth(), picture.getHeight()));
                Preview.SurfaceProvider provider = preview.surfaceProvider;
                if (provider != null) {
                    new Handler(Looper.getMainLooper()).post(() -> provider.onSurfaceRequested(picture, crop));
                }
            } else if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
                Bitmap picture = stream(scene, analysis.config.options);
                frameWidth = picture.getWidth();
                frameHeight = picture.getHeight();
                frameCrop = viewPort.cropRect(new Size(frameWidth, frameHeight));
                planes = yuv(picture);
            } else if (useCase instanceof ImageCapture) {
                ImageCapture capture = (ImageCapture) useCase;
                Bitmap cut = cut(scene, capture.options);
                Rect crop = viewPort.cropRect(new Size(cut.getWidth(), cut.getHeight()));
                still = Bitmap.createBitmap(cut, crop.left, crop.top, crop.width(), crop.height());
                capture.resolution = new Size(still.getWidth(), still.getHeight());
            }
        }
        // Frames start once the still size is known, which the live core asks for on the first one.
        if (analysis != null) {
            ImageAnalysis target = analysis;
            thread.scheduleWithFixedDelay(() -> target.offer(this), 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    synchronized void close() {
        if (thread != null) {
            thread.shutdown();
            thread = null;
        }
    }

    /** One analysis frame over the stream's planes; onClose runs when the analyzer closes it. */
    CameraFrame nextFrame(Runnable onClose) {
        CameraFrame.Plane[] views = new CameraFrame.Plane[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CameraFrame.Plane(planes[i].buffer.duplicate(), planes[i].rowStride, planes[i].pixelStride);
        }
        return new CameraFrame(frameWidth, frameHeight, frameCrop, views, System.nanoTime() / 1000000L, onClose);
    }

    /** Writes the still as a JPEG on the device thread, then reports on the executor. */
    synchronized void takePicture(File file, int quality, Executor executor, ImageCapture.SavedCallback callback) {
        if (thread == null) {
            executor.execute(() -> callback.onError(new IllegalStateException("The camera is closed")));
            return;
        }
        Bitmap picture = still;
        thread.execute(() -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } catch (IOException e) {
                executor.execute(() -> callback.onError(e));
                return;
            }
            executor.execute(() -> callback.onImageSaved(file));
        });
    }

    // The scene cut to the use case's aspect ratio rule.
    private static Bitmap cut(Bitmap scene, OptionsBundle options) {
        AspectRatioRule rule = ((ConfigSet) options.get(ConfigOptions.RESOLUTION_OPTION)).aspectRatio;
        Size fit = rule.fit(new Size(scene.getWidth(), scene.getHeight()));
        return Bitmap.createBitmap(scene, (scene.getWidth() - fit.getWidth()) / 2, (scene.getHeight() - fit.getHeight()) / 2, fit.getWidth(), fit.getHeight());
    }

    // A stream is the cut scene scaled down to STREAM_LONG_SIDE, with even sides for the 2x2 chroma.
    private static Bitmap stream(Bitmap scene, OptionsBundle options) {
        Bitmap cut = cut(scene, options);
        float scale = Math.min(1f, STREAM_LONG_SIDE / (float) Math.max(cut.getWidth(), cut.getHeight()));
        int width = Math.round(cut.getWidth() * scale) & ~1;
        int height = Math.round(cut.getHeight() * scale) & ~1;
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }

    // Y, U and V planes (full-range BT.601). V and U interleave in one buffer as in NV21, so the U
    // plane starts one byte after the V plane and both have a pixel stride of 2.
    private static CameraFrame.Plane[] yuv(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] argb = new int[width * height];
        picture.getPixels(argb, 0, width, 0, 0, width, height);
        ByteBuffer y = ByteBuffer.allocateDirect(width * height);
        ByteBuffer vu = ByteBuffer.allocateDirect(width * height / 2);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = argb[row * width + col];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                y.put(row * width + col, (byte) ((77 * r + 150 * g + 29 * b) >> 8));
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int i = (row / 2) * width + col;
                    vu.put(i, (byte) (((128 * r - 107 * g - 21 * b) >> 8) + 128));
                    vu.put(i + 1, (byte) (((-43 * r - 85 * g + 128 * b) >> 8) + 128));
                }
            }
        }
        return new CameraFrame.Plane[] {
            new CameraFrame.Plane(y, width, 1),
            new CameraFrame.Plane(slice(vu, 1), width, 2),
            new CameraFrame.Plane(slice(vu, 0), width, 2),
        };
    }

    private static ByteBuffer slice(ByteBuffer buffer, int offset) {
        ByteBuffer view = buffer.duplicate();
        view.position(offset);
        view.limit(buffer.capacity() - 1 + offset);
        return view.slice();
    }
}
