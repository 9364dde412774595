// Stands in for the renamed kotlinx.coroutines builders (BuildersKt.launch, runBlocking); hands
// on to the served kotlinx-coroutines.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class Coroutines {
    private Coroutines() {
    }

    /** A null [context] or [start] takes its default; [mask] marks the defaulted arguments. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, StartMode start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start.start : StartMode.DEFAULT.start, block);
    }

    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }
}
