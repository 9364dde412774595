package unnamed;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The still-image detection of a file for detectStill: the engine's detection (BackgroundTask kind
 * 3) run through its guard, giving the result map. Run as the block of a runBlocking call.
 */
public final class DetectionTask implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public final ObjectAdapter adapter;
    public final File file;
    public final List quad;

    public DetectionTask(ObjectAdapter adapter, File file, List quad, Continuation<Object> completion) {
        this.adapter = adapter;
        this.file = file;
        this.quad = quad;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        ScannerEngine engine = (ScannerEngine) adapter.target;
        try {
            return engine.runGuarded(new BackgroundTask(engine, file.getPath(), quad, 3));
        } catch (Exception e) {
            // The engine's coded errors reach detectStill's caller unwrapped.
            throw DetectionTask.<RuntimeException>rethrow(e);
        }
    }

    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
