package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * The camera's retries: on request (main thread) it schedules one rebind after a delay that grows
 * with each attempt; once a start has used MAX_ATTEMPTS it gives up instead.
 */
public final class RetryController {
    public static final int MAX_ATTEMPTS = 3;
    public static final long DELAY_MS = 500;

    public final Function0 rebind;
    public final Function0 giveUp;
    public int attemptCount;
    public boolean scheduled;
    public boolean gaveUp;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RetryController(Function0 rebind, Function0 giveUp) {
        this.rebind = rebind;
        this.giveUp = giveUp;
    }

    public void request() {
        if (scheduled || gaveUp) {
            return;
        }
        if (attemptCount >= MAX_ATTEMPTS) {
            gaveUp = true;
            giveUp.invoke();
            return;
        }
        attemptCount++;
        scheduled = true;
        // A start in between clears scheduled, and the rebind meant for the earlier start is dropped.
        handler.postDelayed(() -> {
            if (scheduled) {
                scheduled = false;
                rebind.invoke();
            }
        }, DELAY_MS * attemptCount);
    }
}
