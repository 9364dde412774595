package unnamed;

import android.util.Log;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Logs failures that are not passed on as they are: the engine's handler (kind 8) and direct reports. */
public final class ErrorReporter implements Function1<Object, Unit> {
    public ErrorReporter(int kind) {
    }

    @Override
    public Unit invoke(Object failure) {
        // The engine hands its failures over as a failed kotlin Result.
        report(((Result.Failure) failure).exception);
        return Unit.INSTANCE;
    }

    public static void report(Throwable error) {
        Log.e("DocScanner", "scanner failure", error);
    }
}
