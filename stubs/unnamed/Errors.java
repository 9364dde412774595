// Stands in for the renamed Kotlin runtime and precondition helpers that raise the standard
// exceptions (Intrinsics, ResultKt, state checks, the collection and when-expression failures).
package unnamed;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class Errors {
    private Errors() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static String indexMessage(int index, int size, String name) {
        return name + ": " + index + ", size: " + size;
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** The failed kotlin.Result that carries [error]. */
    public static Object wrap(Throwable error) {
        return ResultKt.createFailure(error);
    }
}
