/*
 * Keeps the per-start frame state for a document-scanner camera controller. The constructor wires
 * a frame pipeline, a detector and a preview use case to the owning controller's analyzer,
 * callbacks and dispatcher, and gives the preview use case references to the controller's
 * stillResolution, ModelLoader.loaded and this object's onDead. updateFrame is called with each
 * CameraFrame: it rebuilds the preview transform every time, but recomputes crop points only when
 * the frame geometry changes and camera info is available. onDead routes a failure back through
 * the controller to its retry controller.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.Unit;

public final class DocScannerFrameProcessor {

    public final DocScannerCameraController owner;
    public final int index;
    public long lastFrameTime;
    public final PreviewUseCase frameProcessor;
    public final FrameDetector detector;
    public final FramePipeline pipeline;
    public FrameGeometry lastImageSize;
    public boolean busy;
    public float[] cropPoints;
    public int resultCount;
    public PreviewTransform frameTransform;

    public DocScannerFrameProcessor(DocScannerCameraController controller, int frameIndex) {
        this.owner = controller;
        this.index = frameIndex;
        this.pipeline = new FramePipeline(2, new FrameCallback(controller, this, 0));
        this.detector = new FrameDetector(new ControllerTask(controller, 15, this), controller.analyzer, controller.scanCallback, new ControllerAction(controller, 2, this), new FrameCallback(controller, this, 1), controller.dispatcher);
        this.frameProcessor = new PreviewUseCase(controller.liveCore, new ProcessorAction(4, this), new CallbackDispatcher(1, this, DocScannerFrameProcessor.class, "onResult", "onResult(Lexpo/modules/docscanner/LiveFrameResult;)V", 0, 12), new MemberReference0(0, controller, DocScannerCameraController.class, "stillResolution", "stillResolution()Lkotlin/Pair;", 0, 2), new MemberReference0(0, ModelLoader.INSTANCE, ModelLoader.class, "loaded", "loaded-RsIBEhY()Lexpo/modules/docscanner/ModelHandle;", 0, 3), new MemberReference0(0, this, DocScannerFrameProcessor.class, "onDead", "onDead()V", 0, 4));
    }

    public final void updateFrame(CameraFrame frame) {
        RectF rect;
        RectF coverage = new RectF(0.0f, 0.0f, frame.width, frame.height);
        // isQuarterTurn is asked about rotation 0 here; when it reports a quarter turn the target
        // rect swaps width and height, so a 640x480 frame would map onto a 480x640 rect.
        if (RectTransforms.isQuarterTurn(0)) {
            rect = new RectF(0.0f, 0.0f, coverage.height(), coverage.width());
        } else {
            rect = new RectF(0.0f, 0.0f, coverage.width(), coverage.height());
        }
        Matrix bitmapToViewTransform = RectTransforms.rectToRect(coverage, rect, 0, false);
        RectF bufferRect = new RectF(frame.getCropRect());
        Matrix bufferToBitmapTransform = new Matrix();
        bufferToBitmapTransform.setRectToRect(RectTransforms.UNIT_RECT, bufferRect, Matrix.ScaleToFit.FILL);
        // preConcat makes the buffer mapping apply first: a point given relative to UNIT_RECT is
        // placed inside the crop rect, and only then carried by the rect-to-rect matrix into the
        // target rect.
        bitmapToViewTransform.preConcat(bufferToBitmapTransform);
        // The transform is replaced on every call, before the geometry check, so it follows the
        // newest frame even when the stored crop points are kept.
        this.frameTransform = new PreviewTransform(bitmapToViewTransform, RectTransforms.sizeOf(frame.getCropRect()));
        Number width = frame.width;
        Number height = frame.height;
        Rect cropRect = frame.getCropRect();
        FrameGeometry geometry = new FrameGeometry(width, height, cropRect);
        CameraInfo info = this.owner.cameraInfo;
        // Matching geometry means the stored crop points still apply. Without camera info nothing
        // can be mapped, and lastImageSize is left untouched so a later frame with the same
        // geometry tries again.
        if (geometry.equals(this.lastImageSize) || info == null) {
            return;
        }
        int imageWidth = width.intValue();
        int imageHeight = height.intValue();

        float[] points = null;
        // A failed unwrap is turned into an IllegalArgumentException and caught below, which
        // leaves points null.
        try {
            Camera2InfoAdapter camera2Info = (Camera2InfoAdapter) Unwrapper.unwrap(info, ClassRefs.FACTORY.classOf(Camera2InfoAdapter.class));
            if (camera2Info == null) {
                StringBuilder sb = new StringBuilder("Could not unwrap ");
                sb.append(info);
                sb.append(" as Camera2CameraInfo!");
                throw new IllegalArgumentException(sb.toString());
            }
            points = CropPointMapper.map(camera2Info, cropRect, imageWidth, imageHeight);
        } catch (IllegalArgumentException ignored) {
            // the crop points stay unset when the camera info can't be unwrapped
        }

        // Both fields are written even when mapping failed, so a null cropPoints is recorded for
        // this geometry and is not recomputed until the geometry changes.
        this.cropPoints = points;
        this.lastImageSize = geometry;
    }

    /** The live core failed: on this start's behalf the retry controller is asked to rebind. */
    public final void onDead() {
        DocScannerCameraController controller = this.owner;
        // The retry request runs only when the controller invokes the callback posted under this
        // processor's index. The lambda returns Unit.INSTANCE because it is used as a Kotlin
        // function that returns Unit.
        DocScannerCameraController.postCallback(controller, index, () -> {
            controller.retryController.request();
            return Unit.INSTANCE;
        });
    }
}
