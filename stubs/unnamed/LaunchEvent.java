// Stands in for a renamed event that carries work to launch as a coroutine: block is a suspend
// function of no argument (it takes the Continuation).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LaunchEvent implements Event {
    public final Function1<Continuation<? super kotlin.Unit>, Object> block;

    public LaunchEvent(Function1<Continuation<? super kotlin.Unit>, Object> block) {
        this.block = block;
    }
}
