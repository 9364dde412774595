// Stands in for the executor a camera library runs an extension session's callbacks on.
package unnamed;

import java.util.concurrent.Executor;

public interface SessionExecutor extends Executor {
}
