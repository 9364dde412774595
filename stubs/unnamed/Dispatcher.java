// Stands in for a renamed coroutine dispatcher picked by kind: 2 is kotlinx-coroutines'
// Dispatchers.IO, used as a plain Executor.
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Dispatcher implements Executor {
    private final CoroutineDispatcher dispatcher;

    public Dispatcher(int kind) {
        this.dispatcher = Dispatchers.getIO();
    }

    @Override
    public void execute(Runnable command) {
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
    }
}
