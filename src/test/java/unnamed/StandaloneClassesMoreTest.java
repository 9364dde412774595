/*
 * Tests a set of small standalone classes, each built directly in its test method and checked
 * against fixed values. It covers delay suspension through a hand-written continuation, a scan
 * counter coroutine driven by runBlocking, a filtering transformer, a flags property reference,
 * visibility ranking, a proto message's numbered dispatch, static singletons that reject bad
 * arguments, and value equality of config holders. Two tests touch static state: DelayKt and the
 * BaseProtoMessage default-instance registry.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class StandaloneClassesMoreTest {

    @Test
    public void delayReturnsAtOnceForZeroAndResumesAfterTheDelay() throws Exception {
        // The latch reaches zero only when the continuation is resumed, so the test can wait with
        // a timeout instead of sleeping.
        CountDownLatch resumed = new CountDownLatch(1);
        // A one-element array lets the anonymous continuation store the resumed value, since
        // captured locals must be effectively final.
        Object[] result = new Object[1];
        ContinuationRef continuation = new ContinuationRef() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object value) {
                result[0] = value;
                resumed.countDown();
            }
        };
        // A zero delay completes synchronously by returning Unit, and the next line confirms the
        // continuation was not resumed.
        assertSame(Unit.INSTANCE, DelayKt.delay(0, continuation));
        assertEquals(1, resumed.getCount());
        long start = System.nanoTime();
        // A 50 ms delay returns the suspended marker and resumes the continuation later, so the
        // elapsed time must reach 50,000,000 ns.
        assertSame(SuspendState.COROUTINE_SUSPENDED, DelayKt.delay(50, continuation));
        assertTrue(resumed.await(5, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(50));
        assertSame(Unit.INSTANCE, result[0]);

        int[] runs = {0};
        // The test checks only that one run() call invokes the wrapped action exactly once.
        DelayedRunnable delayed = new DelayedRunnable(5, () -> runs[0]++);
        delayed.run();
        assertEquals(1, runs[0]);
    }

    @Test
    public void scanCounterStampsTheHolderEmitsAndPostsWhenAsked() throws Exception {
        List<ScanEvent> posted = new ArrayList<>();
        ScanOwner owner = new ScanOwner(posted::add);
        ((AtomicInteger) owner.counter().getState().getValue()).set(4);
        // The owner's counter is preset to 4 above, so the first coroutine run stamps the holder
        // with 5.
        ScanHolder holder = new ScanHolder();
        List<Object> emitted = new ArrayList<>();
        // The collector records each value and returns Unit at once, so emission never suspends.
        FlowCollector<Object> collector = (value, cont) -> {
            emitted.add(value);
            return Unit.INSTANCE;
        };
        // runBlocking drives each coroutine to completion on the test thread before the next
        // statement runs.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new ScanCounterCoroutine(holder, owner, "page", true).invoke(collector, cont));
        assertEquals(5, holder.getCount());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new ScanCounterCoroutine(holder, owner, null, true).invoke(collector, cont));
        // The three runs take the count through 5, 6 and 7, but this run's false flag means it
        // posts no event.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new ScanCounterCoroutine(holder, owner, "quiet", false).invoke(collector, cont));
        assertEquals(7, holder.getCount());
        assertEquals(java.util.Arrays.asList("page", null, "quiet"), emitted);
        // Only the runs with the flag set post an event; the null label posts 0 where the "page"
        // run posts that label's hashCode.
        assertEquals(List.of(new ScanEvent("page".hashCode(), 5, "page"), new ScanEvent(0, 6, null)), posted);
    }

    @Test
    public void filteringTransformerReturnsWhatItsTransformGives() {
        // The special TypeRef wraps a null classifier, unlike the unsigned one.
        TypeRef unsigned = new TypeRef(new ClassifierRef("kotlin.UInt", null));
        TypeRef special = new TypeRef(null);
        AnnotationSource source = new AnnotationSource() {
        };
        // filter hands back whatever the transform returns, unchanged, and a null source throws
        // NullPointerException.
        assertSame(unsigned, new FilteringTransformer(List.of(), s -> unsigned).filter(source));
        assertSame(special, new FilteringTransformer(List.of(), s -> special).filter(source));
        assertThrows(NullPointerException.class, () -> new FilteringTransformer(List.of(), s -> special).filter(null));
    }

    @Test
    public void flagsPropertyReadsTheOwnersFlags() {
        // The reference reads the int flags of a FlagsOwner; any other receiver fails the cast.
        assertEquals(9, FlagsProperty.flagsReference.get(new FlagsOwner(9)));
        assertThrows(ClassCastException.class, () -> FlagsProperty.flagsReference.get("x"));
    }

    @Test
    public void protectedAndPackageVisibilityRanksAbovePrivateOnly() {
        // compareTo returns a nullable Integer: 0 for itself, null against internal, 1 above both
        // private kinds and -1 below protected.
        ProtectedAndPackageVisibility v = ProtectedAndPackageVisibility.PROTECTED_AND_PACKAGE;
        assertEquals(Integer.valueOf(0), v.compareTo(v));
        assertNull(v.compareTo(InternalVisibility.INSTANCE));
        assertEquals(Integer.valueOf(1), v.compareTo(PrivateVisibility.INSTANCE));
        assertEquals(Integer.valueOf(1), v.compareTo(PrivateToThisVisibility.INSTANCE));
        assertEquals(Integer.valueOf(-1), v.compareTo(ProtectedVisibility.INSTANCE));
        assertThrows(NullPointerException.class, () -> v.compareTo(null));
        assertSame(ProtectedVisibility.INSTANCE, v.getParentVisibility());
    }

    @Test
    public void scannerMessageRegistersItsDefaultAndAnswersEachMethodId() {
        // Method id 6 returns the same instance that the default-instance registry holds for
        // ScannerMessage.
        ScannerMessage message = (ScannerMessage) new ScannerMessage().dispatchMethod(6, null);
        assertSame(message, BaseProtoMessage.defaultInstances.get(ScannerMessage.class));
        // Id 1 answers the byte 1 and id 2 answers null.
        assertEquals((byte) 1, message.dispatchMethod(1, null));
        assertNull(message.dispatchMethod(2, null));
        // Id 3 gives schema info bound to the default instance.
        ProtoSchemaInfo info = (ProtoSchemaInfo) message.dispatchMethod(3, null);
        assertSame(message, info.defaultInstance);
        // Id 4 creates a new message, distinct from the default.
        Object fresh = message.dispatchMethod(4, null);
        assertTrue(fresh instanceof ScannerMessage && fresh != message);
        // Id 5 gives a builder that keeps the default and wraps a fresh instance.
        ProtoBuilder builder = (ProtoBuilder) message.dispatchMethod(5, null);
        assertSame(message, builder.defaultInstance);
        assertTrue(builder.instance instanceof ScannerMessage && builder.instance != message);
        assertNull(message.dispatchMethod(7, null));
    }

    @Test
    public void staticRegistrationsRunAndTheEncodersThrowAsWritten() {
        // With null arguments the check fails with NullPointerException, and with a String context
        // it fails the cast.
        assertThrows(NullPointerException.class, () -> ArgCheckerA.INSTANCE.apply(null, null));
        assertThrows(ClassCastException.class, () -> ArgCheckerA.INSTANCE.apply(null, "context"));
        assertThrows(ClassCastException.class, () -> ArgCheckerB.INSTANCE.apply("x", null));
        assertThrows(NullPointerException.class, () -> TypeCheckAdapter.INSTANCE.write(null, null));
        assertThrows(ClassCastException.class, () -> TypeCheckAdapter.INSTANCE.write("x", null));
        assertThrows(NullPointerException.class, () -> ThrowingSerializer.INSTANCE.serialize(null, null));
        assertThrows(ClassCastException.class, () -> ThrowingSerializer.INSTANCE.serialize("x", null));
        // The palette entry's value is 11, and the provider's index is 0.
        assertEquals(11, PurplePalette.purple.value);
        assertEquals(0, ZeroIndexProvider.INSTANCE.getIndex());
    }

    @Test
    public void configHoldersCompareByValue() {
        // The timeout of 5 prints as the bare number in toString.
        CameraInteropConfig config = new CameraInteropConfig(null, null, new RetryTimeout(5));
        CameraInteropConfig same = new CameraInteropConfig(null, null, new RetryTimeout(5));
        assertTrue(config.equals(same) && config.hashCode() == same.hashCode());
        assertNotEquals(config, new CameraInteropConfig(null, null, null));
        assertEquals("CameraInteropConfig(cameraDeviceStateCallback=null, cameraCaptureSessionListener=null, cameraOpenRetryMaxTimeoutNs=5)", config.toString());
        // The same executor, state callback and extension callback instances go into both holders,
        // so equality holds.
        SessionExecutor executor = Runnable::run;
        CaptureStateCallback state = new CaptureStateCallback() {
        };
        ExtensionStateCallback extension = new ExtensionStateCallback() {
        };
        // Each holder gets its own empty ArrayList, which still compares equal by content.
        ExtensionSessionConfigData data = new ExtensionSessionConfigData(new ArrayList(), executor, state, 1, Map.of(), 3, extension, null);
        ExtensionSessionConfigData copy = new ExtensionSessionConfigData(new ArrayList(), executor, state, 1, Map.of(), 3, extension, null);
        assertTrue(data.equals(copy) && data.hashCode() == copy.hashCode());
        // The executor is compared by identity.
        assertNotEquals(data, new ExtensionSessionConfigData(new ArrayList(), Runnable::run, state, 1, Map.of(), 3, extension, null));
    }
}
