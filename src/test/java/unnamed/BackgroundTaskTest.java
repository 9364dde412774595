/*
 * Robolectric tests of BackgroundTask in three of its kinds. Kind 0 rewrites a log file keeping
 * only the lines the filter accepts, kind 1 appends an entry, and kind 4 builds a camera session
 * from CameraSessionState. Callback values are collected in order in results. The session test
 * checks which operating mode reaches the factory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    private final List<Object> results = new ArrayList<>();
    /**
     * Collects each value a task reports: null for success and the exception for a failure, as the
     * asserts show.
     */
    private final Function1<Object, Unit> callback = r -> {
        results.add(r);
        return Unit.INSTANCE;
    };

    @Test
    public void rewriteKeepsFilteredLinesAndReportsFailure() throws Exception {
        File file = File.createTempFile("log", ".txt");
        Files.writeString(file.toPath(), "keep 1\ndrop\nkeep 2");
        UnaryInvokable<String, Boolean> filter = line -> !line.equals("drop");
        // The filter drops only the line "drop", so the two kept lines stay joined by one newline.
        new BackgroundTask(new LogFile(file.getPath()), filter, callback, 0).invoke();
        assertEquals("keep 1\nkeep 2", Files.readString(file.toPath()));

        // For a missing file the callback gets an exception, which lands after the first run's
        // null.
        new BackgroundTask(new LogFile(file.getPath() + ".missing"), filter, callback, 0).invoke();
        assertNull(results.get(0));
        assertTrue(results.get(1) instanceof Exception);
    }

    @Test
    public void appendPutsNewlineOnlyBetweenEntries() throws Exception {
        File file = File.createTempFile("log", ".txt");
        LogFile log = new LogFile(file.getPath());
        // Two appends to an empty file put one newline between the entries, none at the start or
        // end, and each append reports null.
        new BackgroundTask(log, "first", callback, 1).invoke();
        new BackgroundTask(log, "second", callback, 1).invoke();
        assertEquals("first\nsecond", Files.readString(file.toPath()));
        assertEquals(Arrays.asList(null, null), results);
    }

    private Object createSession(boolean supported, OperatingModeConfig config) {
        CameraSessionState state = new CameraSessionState(LazyKt.lazyOf((ModeSupport) () -> supported), LazyKt.lazyOf(config),
                LazyKt.lazyOf(MapsKt.emptyMap()), LazyKt.lazyOf(MapsKt.emptyMap()));
        // The factory returns the mode it was given, so the task's result is the mode the session
        // would use.
        SessionFactory factory = (mode, cfg, flag, cb, extra, params, options) -> mode;
        return new BackgroundTask(state, factory, null, 4).invoke();
    }

    @Test
    public void sessionTakesTheOperatingModeOnlyWhenSupported() {
        // When the mode is unsupported the result is 0, even though the config asks for 1; when
        // supported, the config's mode comes through, 1 or 5.
        assertEquals(0, createSession(false, new OperatingModeConfig(1)));
        assertEquals(1, createSession(true, new OperatingModeConfig(1)));
        assertEquals(5, createSession(true, new OperatingModeConfig(5)));
    }
}
