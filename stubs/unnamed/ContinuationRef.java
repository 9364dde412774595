// Stands in for kotlin.coroutines.Continuation as the suspend helpers here are handed it.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContinuationRef extends Continuation {
}
