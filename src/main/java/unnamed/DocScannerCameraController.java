/*
 * Runs a back-camera session for the document scanner. start() marks the controller active, bumps
 * the generation, registers the lifecycle observer and frame processor, loads the native library,
 * and requests the camera provider, whose listener runs on the main executor. bindCamera()
 * attaches the preview, analysis and capture use cases to the back camera under one 3:4 viewport.
 * fail() deactivates, invalidates the generation, calls release() and reports a reason to the
 * view. Asynchronous work carries the generation it started under: capture checks isCurrent, and
 * postCallback passes the generation along with each result.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;
import android.util.Rational;
import android.util.Size;
import android.view.Display;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import expo.modules.docscanner.DocScannerNative;
import expo.modules.docscanner.LiveCore;
import expo.modules.docscanner.camera.DocScannerCameraView;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * CameraX ライフサイクルを束ねるコントローラ。
 */
public final class DocScannerCameraController {

    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final PreviewView previewView;
    public final DocScannerCameraView cameraView;
    public final ExecutorService backgroundExecutor;
    /**
     * Wraps the scanner engine; capture() uses it to run detection on each saved still.
     */
    public final ObjectAdapter analyzer;
    public final Invokable scanCallback;
    public final LiveCore liveCore;
    public final Executor mainExecutor;
    public final Dispatcher dispatcher;

    // CameraX use cases — 再 bind でも使い回す
    public final Preview previewUseCase;
    public final ImageAnalysis imageAnalysisUseCase;
    public final ImageCapture imageCaptureUseCase;

    public final BindFunction bindFunction;
    public ProcessCameraProvider cameraProvider;
    /**
     * Set on every successful bind and cleared in release; volatile because it is read off the
     * main thread.
     */
    public volatile CameraInfo cameraInfo;
    /**
     * The zoom LiveState that zoomObserver is currently attached to, kept so it can be detached
     * before a rebind or in release.
     */
    public LiveState zoomState;
    public BoundCamera boundCamera;
    /**
     * Reset on each start, bind and release, so the first frame after any of these counts as first
     * again.
     */
    public boolean firstFrameSeen;
    /**
     * Survives rebinds: bindCamera reapplies it to each newly bound camera that has a flash unit.
     */
    public boolean torchEnabled;

    /**
     * One processor per start, tagged with that start's generation; release stops its worker and
     * drops it.
     */
    public volatile DocScannerFrameProcessor previewSession;
    /**
     * True from start() until fail(); release() alone leaves it unchanged.
     */
    public boolean active;

    // 論理的なバインド要求カウンタ。開始・失敗のたびに ++generation される。
    // 他スレッドから読まれるため volatile にする。
    public volatile int generation;

    public final RetryController retryController;

    public final ZoomStateObserver zoomObserver;
    // 解除時に同じインスタンスを渡せるようフィールドとして保持する。
    public final LifecycleObserver lifecycleObserver;

    /**
     * The three use cases are built once here and reused by every bind and unbind, so their
     * settings must not depend on per-start state.
     */
    public DocScannerCameraController(
            Context context,
            LifecycleOwner lifecycleOwner,
            PreviewView previewView,
            DocScannerCameraView cameraView,
            ExecutorService backgroundExecutor,
            ScanCallbackFactory scanCallbackFactory) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
        this.cameraView = cameraView;
        this.backgroundExecutor = backgroundExecutor;
        this.analyzer = new ObjectAdapter(new ScannerEngine(context));
        this.scanCallback = scanCallbackFactory;
        this.liveCore = LiveCore.INSTANCE;

        this.mainExecutor = MainExecutors.forContext(context);
        this.dispatcher = new Dispatcher(2);

        // 3 つの use case で同じ解像度設定を共有する
        ConfigSet previewConfigSet = new ConfigSet(AspectRatioRule.PREFERRED, null, null);
        ConfigBuilder previewBuilder = new ConfigBuilder(2);
        previewBuilder.options.put(ConfigOptions.RESOLUTION_OPTION, previewConfigSet);
        this.previewUseCase = previewBuilder.buildPreview();

        ConfigBuilder analysisBuilder = new ConfigBuilder(0);
        MutableOptions analysisOpts = analysisBuilder.options;
        analysisOpts.put(ConfigOptions.RESOLUTION_OPTION, previewConfigSet);
        analysisOpts.put(ImageAnalysisConfig.OUTPUT_FORMAT_OPTION, 1);
        analysisOpts.put(ImageAnalysisConfig.BACKPRESSURE_OPTION, 0);
        // The analysis options are wrapped in a config and validated before the use case is
        // constructed.
        ImageAnalysisConfig analysisImgConfig = new ImageAnalysisConfig(OptionsBundle.copyOf(analysisOpts));
        ConfigOptions.validate(analysisImgConfig);
        this.imageAnalysisUseCase = new ImageAnalysis(analysisImgConfig);

        ConfigBuilder captureBuilder = new ConfigBuilder(1);
        MutableOptions captureOpts = captureBuilder.options;
        captureOpts.put(ConfigOptions.RESOLUTION_OPTION, previewConfigSet);
        captureOpts.put(ImageCaptureOptions.CAPTURE_MODE, 1);
        this.imageCaptureUseCase = captureBuilder.buildImageCapture();

        // bindCamera invokes this with the provider and the use-case group and casts the result to
        // BoundCamera.
        this.bindFunction = new BindFunction(3, this);

        // rebind / give up の実処理は本 controller 側にあり、RetryController はその参照だけを持つ。
        this.retryController = new RetryController(
                new MemberReference0(0, this, DocScannerCameraController.class, "rebindNow", "rebindNow()V", 0, 5),
                new MemberReference0(0, this, DocScannerCameraController.class, "giveUpNow", "giveUpNow()V", 0, 6));

        this.zoomObserver = new ZoomStateObserver(1, this);

        this.lifecycleObserver = new LifecycleObserver(1, this);
    }

    /**
     * Used by capture's callbacks, which run on the background executor, to hand a result back to
     * the main executor together with the generation it belongs to.
     */
    public static final void postCallback(DocScannerCameraController controller, int generation, Invokable callback) {
        controller.mainExecutor.execute(new ControllerTask(controller, generation, callback, 7));
    }

    /** use case 群をカメラにバインドする。成功時のみ true。 */
    public final boolean bindCamera() {
        ProcessCameraProvider cameraProvider = this.cameraProvider;
        // Binding needs a provider, an active start and a lifecycle that is not DESTROYED;
        // otherwise this returns false without calling fail, so nothing is reported.
        if (cameraProvider != null && active && lifecycleOwner.getLifecycle().getCurrentState() != LifecycleState.DESTROYED) {
            LensSelector selector = LensSelector.BACK;
            CameraCore core = cameraProvider.core;
            // The finally block closes the trace section even when the lookup throws.
            Trace.beginSection(TraceLabels.label("CX:hasCamera"));
            boolean hasCamera = false;
            try {
                CameraRepository repository = (CameraRepository) core.cameraRepository;
                // 該当カメラがなければ IllegalArgumentException
                selector.select(repository.store.getCameras());
                hasCamera = true;
            } catch (IllegalArgumentException e) {
                // 背面カメラなし
            } finally {
                Trace.endSection();
            }
            // fail also deactivates and releases, so the caller sees false and an error on the
            // view.
            if (!hasCamera) {
                fail("no_back_camera");
                return false;
            }
            this.previewUseCase.setSurfaceProvider(this.previewView.getSurfaceProvider());
            // Frames are analyzed on backgroundExecutor, not on the main thread.
            imageAnalysisUseCase.setAnalyzer(this.backgroundExecutor, new FrameAnalyzer(4, this));
            Display display = this.previewView.getDisplay();
            // A view not yet attached to a display gives null, so rotation falls back to 0.
            int rotation = display != null ? display.getRotation() : 0;

            // 3:4 のビューポートで 3 つの use case をまとめる
            UseCaseGroupBuilder groupBuilder = new UseCaseGroupBuilder();
            Rational aspectRatio = new Rational(3, 4);
            ViewPortSpec viewPort = new ViewPortSpec();
            viewPort.scaleType = 1;
            viewPort.aspectRatio = aspectRatio;
            viewPort.rotation = rotation;
            viewPort.layoutDirection = 0;
            groupBuilder.viewPort = viewPort;
            groupBuilder.addUseCase(this.previewUseCase);
            groupBuilder.addUseCase(imageAnalysisUseCase);
            groupBuilder.addUseCase(imageCaptureUseCase);
            UseCaseGroup group = groupBuilder.build();

            BoundCamera camera;
            try {
                // IllegalArgumentException is reported as a missing back camera and
                // IllegalStateException as a busy camera; each goes through fail and returns
                // false.
                camera = (BoundCamera) bindFunction.invoke(cameraProvider, group);
            } catch (IllegalArgumentException e) {
                fail("no_back_camera");
                return false;
            } catch (IllegalStateException e) {
                fail("camera_busy");
                return false;
            }
            boundCamera = camera;
            cameraInfo = camera.getCameraInfo();
            firstFrameSeen = false;
            // The torch is only touched on cameras that report a flash unit.
            if (camera.getCameraInfo().hasFlashUnit()) {
                camera.getCameraControl().enableTorch(torchEnabled);
            }
            // On a rebind the observer is still attached to the old camera's zoom state; removing
            // it first keeps only one subscription active.
            LiveState zoomState = this.zoomState;
            if (zoomState != null) {
                zoomState.removeObserver(zoomObserver);
            }
            LiveState state = camera.getCameraInfo().getZoomState();
            state.observe(lifecycleOwner, zoomObserver);
            this.zoomState = state;
            return true;
        }
        return false;
    }

    /**
     * Repeated calls do nothing once inactive. The generation bump makes isCurrent false for work
     * begun earlier: a start at generation 1 followed by fail moves the counter to 2, so a later
     * capture(1, ...) returns at once.
     */
    public final void fail(String reason) {
        if (!active) {
            return;
        }
        active = false;
        generation++;
        release();
        cameraView.onError(reason);
    }

    public final boolean isCurrent(int requestGeneration) {
        return active && requestGeneration == generation;
    }

    /**
     * Stops the frame worker under its lock before dropping the session, then detaches the
     * observers, unbinds all three use cases and clears the analyzer. It changes neither active
     * nor generation; fail() handles those.
     */
    public final void release() {
        DocScannerFrameProcessor session = this.previewSession;
        if (session != null) {
            PreviewUseCase worker = session.frameProcessor;
            if (worker != null) {
                synchronized (worker.lock) {
                    worker.stop();
                    worker.closed = true;
                }
            }
        }
        this.previewSession = null;
        cameraInfo = null;
        lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        LiveState zoomState = this.zoomState;
        if (zoomState != null) {
            zoomState.removeObserver(zoomObserver);
        }
        this.zoomState = null;
        ProcessCameraProvider cameraProvider = this.cameraProvider;
        if (cameraProvider != null) {
            cameraProvider.unbind(previewUseCase, imageAnalysisUseCase, imageCaptureUseCase);
        }
        imageAnalysisUseCase.clearAnalyzer();
        boundCamera = null;
        firstFrameSeen = false;
    }

    /**
     * A second call while active does nothing; the new generation is captured locally so that the
     * frame processor and the provider listener carry the value of this start.
     */
    public final void start() {
        if (active) {
            return;
        }
        active = true;
        this.generation++;
        int generation = this.generation;
        RetryController retry = this.retryController;
        // Each start gets a fresh retry budget.
        retry.attemptCount = 0;
        retry.scheduled = false;
        retry.gaveUp = false;
        firstFrameSeen = false;
        this.lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        previewSession = new DocScannerFrameProcessor(this, generation);
        // A failed native load stops the start before any camera provider is requested.
        if (!DocScannerNative.INSTANCE.loadNativeLibrary()) {
            fail("native_load_failed");
            return;
        }
        dispatcher.execute(new StartupTask(21, this));
        PendingResult providerFuture = CameraProviderLoader.load(context);
        // The listener runs on the main executor and receives this start's generation together
        // with the provider future.
        providerFuture.addListener(new ControllerTask(this, generation, providerFuture, 6), mainExecutor);
    }

    /** The retry controller's rebind: unbinds this controller's use cases and binds them again. */
    public final void rebindNow() {
        ProcessCameraProvider cameraProvider = this.cameraProvider;
        if (!active || cameraProvider == null) {
            return;
        }
        // The use cases are unbound before bindCamera runs again; its result is ignored here, and
        // its own error paths call fail.
        cameraProvider.unbind(previewUseCase, imageAnalysisUseCase, imageCaptureUseCase);
        bindCamera();
    }

    /** The retry controller's give-up once a start has used its attempts. */
    public final void giveUpNow() {
        fail("camera_failed");
    }

    /** Width and height of the stills that the capture use case takes. */
    public final Pair stillResolution() {
        Size size = imageCaptureUseCase.getResolution();
        return new Pair(size.getWidth(), size.getHeight());
    }

    /**
     * Takes a still into dir for the start of the given generation. The still of an auto-capture
     * session goes to its CaptureCallback. Any other still is detected with the quad that quadSource
     * gives (normalized corners, or null) and reported through onCaptured; a failure through onError.
     */
    public final void capture(int generation, Function0 quadSource, File dir) {
        // A stale generation or an inactive controller drops the request without any callback.
        if (!isCurrent(generation)) {
            return;
        }
        dir.mkdirs();
        // A random UUID in each file name keeps concurrent captures in the same directory from
        // overwriting one another.
        File file = new File(dir, "capture-" + UUID.randomUUID() + ".jpg");
        imageCaptureUseCase.takePicture(file, backgroundExecutor, new ImageCapture.SavedCallback() {
            @Override
            public void onImageSaved(File saved) {
                // An auto-capture callback gets the saved file directly on the background
                // executor, with no detection and no posting to the main executor.
                if (quadSource instanceof CaptureCallback) {
                    ((CaptureCallback) quadSource).onStill(saved);
                    return;
                }
                DetectionResult result;
                try {
                    // quadSource is invoked on the background executor, and its result must be a
                    // float array or null. A failed cast or detection goes to onError, which
                    // reports capture_failed.
                    result = analyzer.detectStill(saved, (float[]) quadSource.invoke());
                } catch (Exception e) {
                    onError(e);
                    return;
                }
                postCallback(DocScannerCameraController.this, generation, () -> {
                    result.sendTo(cameraView, false);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onError(Exception error) {
                if (quadSource instanceof CaptureCallback) {
                    ((CaptureCallback) quadSource).onStill(null);
                    return;
                }
                postCallback(DocScannerCameraController.this, generation, () -> {
                    cameraView.onError("capture_failed");
                    return Unit.INSTANCE;
                });
            }
        });
    }
}
