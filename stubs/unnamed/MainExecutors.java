// Stands in for the renamed main-thread executor helper (ContextCompat.getMainExecutor): hands on to
// Context.getMainExecutor().
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MainExecutors {
    private MainExecutors() {
    }

    public static Executor forContext(Context context) {
        return context.getMainExecutor();
    }
}
