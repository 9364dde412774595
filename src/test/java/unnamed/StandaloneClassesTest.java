/*
 * Tests standalone utility classes: a JSON object encoder, a Task with one-shot completion, a
 * serial executor, a hash-ordered index search, a read-only int list view, a tee logger, cached
 * type adapters and reflection-based argument converters. The recorder helper builds dynamic
 * proxies that log each call into a shared list. Tests such as the tee logger then assert the
 * exact order of those calls. Each test builds its own objects, except that the adapter test
 * relies on the static cache in TypeAdapterFactories.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeAdapterFactories.getAdapter;
import static unnamed.TypeAdapterFactories.getListAdapter;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;

public class StandaloneClassesTest {

    /**
     * Pt has no fields; it is written only through the object serializer registered for its class.
     */
    static final class Pt {
    }

    @Test
    public void jsonEncoderWritesValuesSerializersAndNullsAsConfigured() throws IOException {
        Map<Class, Object> objects = new HashMap<>();
        // Pt's serializer chains two writes on the field writer, giving x=1 and y=2.
        objects.put(Pt.class, (ObjectSerializer) (v, ctx) -> ((FieldWriter) ctx).writeIntField(new FieldName("x"), 1).writeLongField(new FieldName("y"), 2L));
        Map<Class, Object> values = new HashMap<>();
        // As the library registers them: Strings and Booleans are written by value serializers.
        values.put(String.class, (ValueSerializer) (v, ctx) -> ((ValueWriter) ctx).writeString((String) v));
        values.put(Boolean.class, (ValueSerializer) (v, ctx) -> ((ValueWriter) ctx).writeBoolean((Boolean) v));
        // The fallback writes {"d":true} for any type with no registered serializer, as the
        // "other" entry shows.
        ObjectSerializer fallback = (v, ctx) -> ((FieldWriter) ctx).writeObjectField(new FieldName("d"), true);
        // A LinkedHashMap keeps insertion order, which the expected JSON text depends on.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("bytes", new byte[]{1, 2, 3});
        map.put("ints", new int[]{1, 2});
        map.put("list", List.of(1.5, "s"));
        map.put("pt", new Pt());
        map.put("unit", TimeUnit.SECONDS);
        map.put("none", null);
        map.put("other", new Object());
        StringWriter out = new StringWriter();
        new JsonObjectEncoder(out, objects, values, fallback, true).writeValue(map);
        // Byte arrays become Base64 text, int arrays and lists become JSON arrays, and the enum
        // becomes its name. The null value is written because the last constructor argument is
        // true.
        assertEquals("{\"bytes\":\"AQID\",\"ints\":[1,2],\"list\":[1.5,\"s\"],\"pt\":{\"x\":1,\"y\":2},"
                + "\"unit\":\"SECONDS\",\"none\":null,\"other\":{\"d\":true}}", out.toString());

        // serializeNulls false skips null entries.
        StringWriter skipped = new StringWriter();
        // Collections.singletonMap allows a null value, which Map.of would reject.
        new JsonObjectEncoder(skipped, objects, values, fallback, false).writeValue(Collections.singletonMap("a", null));
        assertEquals("{}", skipped.toString());

        // A non-String map key fails with a message naming the key and its class.
        SerializationFailure failure = assertThrows(SerializationFailure.class, () -> new JsonObjectEncoder(new StringWriter(), objects, values, fallback, false).writeValue(Map.of(1, "x")));
        assertEquals("Only String keys are currently supported in maps, got 1 of type class java.lang.Integer instead.", failure.getMessage());
    }

    @Test
    public void taskCompletesOnceAndRunsItsListenersOnce() {
        Task task = new Task();
        int[] calls = {0};
        task.listeners.add((TaskListener) t -> calls[0]++);
        // Only the first completion wins; later result or cancel attempts return false.
        assertTrue(task.trySetResult("a"));
        assertFalse(task.trySetResult("b"));
        assertFalse(task.trySetCancelled());
        assertEquals("a", task.result);
        assertEquals(1, calls[0]);
        // Completion runs each listener once and then sets the listener list to null.
        assertNull(task.listeners);
        assertEquals(Boolean.TRUE, Task.TRUE_TASK.result);
        assertEquals(Boolean.FALSE, Task.FALSE_TASK.result);

        Exception error = new Exception("e");
        // forError builds a task that is already faulted and holds the given exception.
        Task failed = Task.forError(error);
        assertSame(error, failed.getError());
        assertTrue(failed.isFaulted());
    }

    @Test
    public void taskCallRunsOnTheExecutorAndAFailingExecuteBecomesTheError() {
        // Runnable::run executes the callable synchronously, so the result is present when call
        // returns.
        assertEquals(7, Task.call(() -> 7, Runnable::run).result);
        RejectedExecutionException rejected = new RejectedExecutionException();
        // An executor that throws on execute leaves an ExecutionFailure as the task's error, with
        // the rejection as its cause.
        Exception error = Task.call(() -> 7, r -> { throw rejected; }).getError();
        assertTrue(error instanceof ExecutionFailure);
        assertSame(rejected, error.getCause());
    }

    @Test
    public void serialExecutorRunsTasksInOrderThroughOneWorker() {
        // The delegate only queues worker runnables, so the test decides when the worker runs.
        ArrayDeque<Runnable> delegate = new ArrayDeque<>();
        SerialExecutor executor = new SerialExecutor(delegate::add);
        List<Integer> ran = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            int n = i;
            executor.execute(() -> ran.add(n));
        }
        // Three execute calls submit just one worker.
        assertEquals(1, delegate.size());
        // Running that worker drains all three tasks in submission order.
        delegate.poll().run();
        assertEquals(List.of(1, 2, 3), ran);
        assertEquals(1, executor.state);

        // A rejected worker takes its queued task back out and rethrows.
        SerialExecutor rejecting = new SerialExecutor(r -> { throw new RejectedExecutionException(); });
        assertThrows(RejectedExecutionException.class, () -> rejecting.execute(() -> {}));
        assertTrue(rejecting.queue.isEmpty());
        // A rejection after the task was already taken is dropped.
        boolean[] done = {false};
        // This delegate runs the worker before throwing, so the task has already run and execute
        // returns normally.
        new SerialExecutor(r -> { r.run(); throw new RejectedExecutionException(); }).execute(() -> done[0] = true);
        assertTrue(done[0]);
    }

    @Test
    public void hashIndexFindsEqualHashNeighboursAndTheInsertionPoint() {
        // The hashes are sorted [1, 5, 5, 9], and the same hash may cover several keys.
        ArrayMapStorage storage = new ArrayMapStorage(4, new int[]{1, 5, 5, 9}, new Object[]{"a", "b", "c", "d"});
        assertEquals(1, HashIndexUtil.findEntryIndex(storage, "b", 5));
        // The search scans the neighbours with an equal hash, so "c" is found at index 2 after
        // "b".
        assertEquals(2, HashIndexUtil.findEntryIndex(storage, "c", 5));
        // A miss returns the complement of the insertion point: ~3 is -4, after the last hash-5
        // entry. For hash 7 the point is also 3, before 9.
        assertEquals(~3, HashIndexUtil.findEntryIndex(storage, "z", 5));
        assertEquals(~3, HashIndexUtil.findEntryIndex(storage, "z", 7));
        ArrayMapStorage same = new ArrayMapStorage(3, new int[]{5, 5, 5}, new Object[]{"a", "b", "c"});
        assertEquals(0, HashIndexUtil.findEntryIndex(same, "a", 5));
        // An empty storage returns ~0, that is -1.
        assertEquals(-1, HashIndexUtil.findEntryIndex(new ArrayMapStorage(0, new int[0], new Object[0]), "a", 5));
        // A size of 5 with one-element arrays is detected and raised as
        // ConcurrentModificationException.
        assertThrows(ConcurrentModificationException.class, () -> HashIndexUtil.findEntryIndex(new ArrayMapStorage(5, new int[]{1}, new Object[]{"a"}), "a", 1));
        assertEquals(0, HashIndexUtil.hashOf(null));
    }

    @Test
    public void intListViewIsAReadOnlyListWithItsIterator() {
        // The array holds a repeated 3, so indexOf and lastIndexOf differ.
        IntListView list = new IntListView(new int[]{3, 1, 3});
        assertEquals(List.of(3, 1, 3), list);
        assertTrue(list.contains(1));
        // A Long 1 is not an Integer, so contains and indexOf match only Integer values.
        assertFalse(list.contains(1L));
        assertEquals(0, list.indexOf(3));
        assertEquals(2, list.lastIndexOf(3));
        assertEquals(-1, list.indexOf("3"));
        // Trace: starting at index 2, next gives 3 and then runs out; previous gives 3 and then 1,
        // leaving nextIndex at 1.
        ListIterator it = list.listIterator(2);
        assertEquals(3, it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals(3, it.previous());
        assertEquals(1, it.previous());
        assertEquals(1, it.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> it.set(0));
        assertThrows(UnsupportedOperationException.class, () -> it.add(0));
        // Index 4 is past size 3, and the message reports both numbers.
        assertEquals("index: 4, size: 3", assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(4)).getMessage());
    }

    /**
     * The proxy logs "side.method" and, for the "old" side, also the argument list. Boolean
     * methods return the given answer and all others return null.
     */
    static <T> T recorder(Class<T> type, String side, List<String> calls, boolean answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            calls.add(side + "." + m.getName() + (side.equals("old") ? Arrays.asList(a) : ""));
            return m.getReturnType() == boolean.class ? answer : null;
        }));
    }

    @Test
    public void teeLoggerSendsEachEventToTheLegacyListenerThenTheNewOne() {
        List<String> calls = new ArrayList<>();
        // The legacy listener receives the context's fields unpacked; its producer and extra-map
        // calls get only the third one, "7".
        SettableRequestContext ctx = new SettableRequestContext("req", "caller", "7", true);
        TeeLogger tee = new TeeLogger(recorder(CombinedLegacyListener.class, "old", calls, false), recorder(CombinedListener.class, "new", calls, true));
        tee.onRequestStart(ctx);
        tee.onProducerEvent(ctx, "decode");
        // The legacy listener said false, so the new one is asked and its true answers.
        assertTrue(tee.requiresExtraMap(ctx, "p"));
        // For each event the legacy listener is called before the new one.
        assertEquals(List.of("old.onRequestStart[req, caller, 7, true]", "new.onRequestStart", "old.onProducerEvent[7, decode]",
                "new.onProducerEvent", "old.requiresExtraMap[7]", "new.requiresExtraMap"), calls);

        calls.clear();
        // A true answer from the legacy listener short-circuits, so the new listener is never
        // asked.
        assertTrue(new TeeLogger(recorder(CombinedLegacyListener.class, "old", calls, true), recorder(CombinedListener.class, "new", calls, false)).requiresExtraMap(ctx, "p"));
        assertEquals(List.of("old.requiresExtraMap[7]"), calls);

        calls.clear();
        // With both listeners null the answer is false, and a null legacy listener is skipped
        // while the new one is still called.
        assertFalse(new TeeLogger(null, null).requiresExtraMap(ctx, "p"));
        new TeeLogger(null, recorder(CombinedListener.class, "new", calls, false)).onRequestSuccess(ctx);
        assertEquals(List.of("new.onRequestSuccess"), calls);
    }

    @Test
    public void typeAdapterFactoriesShareOneAdapterPerKey() {
        // Adapters are cached per class, nullability and serializer, so equal arguments return the
        // same instance.
        assertSame(getAdapter(String.class, false, null), getAdapter(String.class, false, null));
        assertTrue(getAdapter(String.class, true, null).isNullable);
        assertNotSame(getAdapter(String.class, true, null), getAdapter(String.class, false, null));
        TypeSerializer serializer = new TypeSerializer() {
        };
        TypeAdapter custom = getAdapter(String.class, true, serializer);
        assertSame(custom, getAdapter(String.class, true, serializer));
        assertSame(serializer, custom.serializer);
        assertNotSame(custom, getAdapter(String.class, false, serializer));
        ListTypeAdapter listAdapter = getListAdapter(Integer.class, false, List.of(serializer));
        // The serializer list is compared by content, so a different list with the same element
        // hits the same cached adapter.
        assertSame(listAdapter, getListAdapter(Integer.class, false, new ArrayList<>(List.of(serializer))));
        assertNotSame(listAdapter, getListAdapter(Integer.class, false, List.of()));
        assertThrows(NullPointerException.class, () -> getListAdapter(Integer.class, false, null));
    }

    /**
     * These annotated methods serve only as reflection targets for the converters.
     */
    @ReflectParam(name = "zoom")
    public void setZoom(double value) {
    }

    @IndexedReflectParam(names = {"x", "y"})
    public void setPoint(int index, float value) {
    }

    @Test
    public void numberAndFloatArgumentsFallBackToTheirDefaultAndNeedADouble() throws Exception {
        Method zoom = getClass().getMethod("setZoom", double.class);
        // A null input yields the default 1.5, and a Double passes through unchanged.
        NumberArgument number = new NumberArgument(zoom.getAnnotation(ReflectParam.class), zoom, 1.5);
        assertEquals(1.5, number.convert(null, null));
        assertEquals(2.0, number.convert(null, 2.0));
        // An Integer fails the cast, so only Double input works.
        assertThrows(ClassCastException.class, () -> number.convert(null, 2));
        Method point = getClass().getMethod("setPoint", int.class, float.class);
        // Index 1 selects "y" from the annotation's names, and the default is 0.5f.
        FloatArgumentConverter single = new FloatArgumentConverter(point.getAnnotation(IndexedReflectParam.class), point, 1, 0.5f);
        assertEquals(0.5f, single.convert(null, null));
        // A double input is narrowed to float, so 0.1 becomes 0.1f.
        assertEquals(0.1f, single.convert(null, 0.1));
        assertThrows(ClassCastException.class, () -> single.convert(null, "1"));
    }
}
