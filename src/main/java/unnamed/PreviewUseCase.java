package unnamed;

import expo.modules.docscanner.LiveCore;

import java.nio.ByteBuffer;

import kotlin.Pair;

/**
 * The live core of one camera start: created on the first frame for that frame's size and the still
 * size, it looks at each analysis frame and hands the result to the frame case. A core that fails
 * (no handle, or a status other than 0) is destroyed and reported dead; the next frame creates another.
 * Once stopped and closed it looks at no frame; {@link #lock} keeps it from running while it is destroyed.
 */
public final class PreviewUseCase {
    public final Object lock = new Object();
    public final LiveCore core;
    public final Invokable intrinsics;
    public final CallbackDispatcher onResult;
    public final Invokable stillSize;
    public final Invokable models;
    public final Invokable onDead;
    public boolean closed;
    private long handle;
    private ByteBuffer chroma;

    public PreviewUseCase(LiveCore core, Invokable intrinsics, CallbackDispatcher onResult, Invokable stillSize, Invokable models, Invokable onDead) {
        this.core = core;
        this.intrinsics = intrinsics;
        this.onResult = onResult;
        this.stillSize = stillSize;
        this.models = models;
        this.onDead = onDead;
    }

    /** Looks at one frame; the caller closes it. */
    public void analyze(CameraFrame frame) {
        FrameResult result;
        synchronized (lock) {
            if (closed) {
                return;
            }
            if (handle == 0L) {
                Pair still = (Pair) stillSize.invoke();
                ModelHandle loaded = (ModelHandle) models.invoke();
                handle = core.liveCreate(frame.width, frame.height, (Integer) still.getFirst(), (Integer) still.getSecond(), loaded != null ? loaded.pointer : 0L);
            }
            float[] out = new float[FrameResult.SIZE];
            int status = 1;
            if (handle != 0L) {
                CameraFrame.Plane y = frame.planes[0];
                CameraFrame.Plane u = frame.planes[1];
                CameraFrame.Plane v = frame.planes[2];
                float[] k = (float[]) intrinsics.invoke();
                ByteBuffer uv = u.pixelStride == 2 && core.semiPlanar(u.buffer, v.buffer) ? u.buffer : interleave(frame, u, v);
                status = core.liveUpdate(handle, y.buffer, frame.width, frame.height, y.rowStride, uv, uv == u.buffer ? u.rowStride : frame.width, 2, k != null ? k : new float[0], frame.timestampMs, out);
            }
            if (status != 0) {
                stop();
                result = null;
            } else {
                result = new FrameResult(out);
            }
        }
        if (result == null) {
            onDead.invoke();
        } else {
            onResult.invoke(result);
        }
    }

    /** Destroys the core; called under {@link #lock}. */
    public void stop() {
        if (handle != 0L) {
            core.liveDestroy(handle);
            handle = 0L;
        }
    }

    // Planar chroma is copied into one interleaved U, V buffer of rows frame.width bytes long.
    private ByteBuffer interleave(CameraFrame frame, CameraFrame.Plane u, CameraFrame.Plane v) {
        int w = frame.width / 2;
        int h = frame.height / 2;
        if (chroma == null || chroma.capacity() != w * h * 2) {
            chroma = ByteBuffer.allocateDirect(w * h * 2);
        }
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                chroma.put((row * w + col) * 2, u.buffer.get(row * u.rowStride + col * u.pixelStride));
                chroma.put((row * w + col) * 2 + 1, v.buffer.get(row * v.rowStride + col * v.pixelStride));
            }
        }
        return chroma;
    }
}
