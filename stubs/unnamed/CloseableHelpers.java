// Stands in for the renamed kotlin.io.CloseableKt.closeFinally; hands on to it.
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseableHelpers {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
