/*
 * Tests OpcodeTask, which runs one operation, chosen by an int opcode, on a target object with a
 * payload, then returns a result or throws. run builds and invokes a task. thrown runs one and
 * returns whatever it throws, or fails with an AssertionError when nothing is thrown. Each test
 * sets up a target for one opcode and checks either the returned value or the change made to the
 * target or to its collaborators. Some tests also write to static catalogs and registries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Size;

import expo.modules.camera.ExpoCameraView;
import expo.modules.camera.common.RecordingProgressEvent;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.modules.Module;
import expo.modules.kotlin.modules.ModuleDefinitionData;
import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;
import expo.modules.interfaces.imageloader.ImageLoaderInterface;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class OpcodeTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A record with a keyed, mandatory field and a field that is not bound. */
    public static class SizeRecord implements Record {
        @Field(key = "w") @MandatoryField public int width;
        public int unbound;
    }

    private static Object run(Object target, int opcode, Object payload) {
        return new OpcodeTask(target, opcode, payload).invoke();
    }

    /**
     * The AssertionError is thrown outside the try, so it reaches JUnit and is never returned as a
     * caught failure.
     */
    private static Throwable thrown(Object target, int opcode, Object payload) {
        try {
            run(target, opcode, payload);
        } catch (Throwable thrown) {
            return thrown;
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void resultCallbackHearsSuccessOrFailure() {
        List<Object> heard = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            public void onSuccess() { heard.add("ok"); }
            public void onFailure(Exception exception) { heard.add(exception); }
        };
        IOException error = new IOException("no");
        // A payload without an exception calls onSuccess, and a payload with one calls onFailure
        // with that same exception.
        run(callback, 0, new ResultPayload(null));
        run(callback, 0, new ResultPayload(error));
        assertEquals(Arrays.asList("ok", error), heard);
    }

    @Test
    public void valuesHandedOn() {
        CameraHost host = new CameraHost();
        ExpoCameraView view = new ExpoCameraView(context, new AppContext(context, null));
        // Opcode 1 pairs the host with the weak reference it was given, and that reference still
        // points at the view.
        CameraHostReference ref = (CameraHostReference) run(host, 1, new WeakReference<>(view));
        assertSame(host, ref.host);
        assertSame(view, ref.reference.get());
        // Opcode 7 stores the view on the host.
        run(host, 7, view);
        assertSame(view, host.view);

        ClassRegistry registry = new ClassRegistry();
        registry.entries.put(String.class, "a");
        registry.entries.put(Integer.class, "b");
        // Opcode 5 removes the payload class from the registry and leaves the other entries in
        // place.
        run(registry, 5, String.class);
        assertEquals(Collections.singleton(Integer.class), registry.entries.keySet());

        Map<String, Integer> first = new HashMap<>(Map.of("a", 1, "b", 2));
        // Opcode 11 merges both maps. On the shared key b, the payload's value 3 replaces 2.
        Map merged = (Map) run(new LazyMapSource(() -> first), 11, new LazyMapSource(() -> Map.of("b", 3)));
        assertEquals(Map.of("a", 1, "b", 3), merged);
    }

    @Test
    public void availabilityCallbacksUnregistered() {
        CameraManager manager = context.getSystemService(CameraManager.class);
        int[] changes = {0};
        CameraAvailabilityListener listener = new CameraAvailabilityListener(() -> changes[0]++);
        CameraAvailabilityMonitor second = new CameraAvailabilityMonitor();
        CameraAvailabilityMonitor third = new CameraAvailabilityMonitor();
        CameraAvailabilityMonitor kept = new CameraAvailabilityMonitor();
        for (CameraManager.AvailabilityCallback callback : Arrays.asList(listener, second, third, kept)) {
            // Runnable::run delivers each callback on the calling thread, so camera changes reach
            // the callbacks before the assertions run.
            manager.registerAvailabilityCallback(Runnable::run, callback);
        }
        // Opcodes 2, 3 and 4 unregister a callback: from the manager, from a wrapper around it,
        // and from the manager again. kept is never passed in, so it alone hears camera 0 being
        // added.
        run(manager, 2, listener);
        run(new CameraManagerWrapper(manager), 3, second);
        run(manager, 4, third);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals(0, changes[0]);
        assertTrue(second.available.isEmpty() && third.available.isEmpty());
        assertEquals(Collections.singleton("0"), kept.available);
    }

    @Test
    public void bitmapThroughImageLoader() throws Exception {
        Module module = new Module() {
            public ModuleDefinitionData definition() { return null; }
        };
        module.setAppContext(new AppContext(context, null));
        ModuleHolder holder = new ModuleHolder(module);
        Uri uri = Uri.parse("file:///data/page.png");
        // With no image loader present, opcode 6 fails with this exact message.
        Throwable missing = thrown(holder, 6, uri);
        assertTrue(missing instanceof OperationException);
        assertEquals("Module 'ImageLoader' not found. Are you sure all modules are linked correctly?", missing.getMessage());
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        List<String> urls = new ArrayList<>();
        // The loader succeeds on its first call and fails on every later one, so the two runs
        // below see one outcome each.
        ImageLoaderInterface loader = url -> {
            urls.add(url);
            PendingBitmap pending = new PendingBitmap();
            if (urls.size() == 1) {
                pending.complete(bitmap);
            } else {
                pending.completeExceptionally(new IOException("broken"));
            }
            return pending;
        };
        // Puts the loader under ImageLoaderInterface.class, where the holder's lookup then finds
        // it.
        module.getAppContext().j.X.put(ImageLoaderInterface.class, loader);
        // The loader receives the uri in its string form.
        assertSame(bitmap, run(holder, 6, uri));
        assertEquals(Collections.singletonList("file:///data/page.png"), urls);
        Throwable failed = thrown(holder, 6, uri);
        // The failure becomes an ImageLoadException naming the path. Its cause is an
        // ExecutionException, not the loader's IOException directly.
        assertTrue(failed instanceof ImageLoadException && failed.getMessage().contains("/data/page.png"));
        assertTrue(failed.getCause() instanceof ExecutionException);
    }

    @Test
    public void recordFieldBindingsFromIntrospection() {
        ConverterProvider provider = new ConverterProvider();
        // Opcode 8 builds field bindings for a record type, taking converters from the provider.
        List<RecordFieldBinding> bindings = (List<RecordFieldBinding>) run(new IntrospectableConversionStrategy(
                TypeInfos.of(RecordingProgressEvent.class)), 8, provider);
        Map<String, Class> types = new LinkedHashMap<>();
        for (RecordFieldBinding binding : bindings) {
            assertFalse(binding.required);
            types.put(binding.key, binding.converter.type);
        }
        // None of the three properties is required. maxDuration, which the event accepts as null,
        // gets the boxed Double, while the other two keep primitive types.
        assertEquals(Map.of("duration", double.class, "fileSize", long.class, "maxDuration", Double.class), types);
        RecordingProgressEvent event = new RecordingProgressEvent(1.0, 2L, null);
        // This relies on the first binding being duration; its setter writes into the event.
        bindings.get(0).setter.invoke(event, 4.5);
        assertEquals(4.5, event.getDuration(), 0.0);

        List<RecordFieldBinding> sized = (List<RecordFieldBinding>) run(new IntrospectableConversionStrategy(
                TypeInfos.of(SizeRecord.class)), 8, provider);
        // Only the annotated field is bound, under its key w and marked required.
        assertEquals(1, sized.size());
        assertEquals("w", sized.get(0).key);
        assertTrue(sized.get(0).required);
        // A type that is not a record fails with IllegalStateException.
        Throwable notRecord = thrown(new IntrospectableConversionStrategy(TypeInfos.of(String.class)), 8, provider);
        assertTrue(notRecord instanceof IllegalStateException);
        assertEquals("Introspectable data is required for IntrospectableRecordConversionStrategy", notRecord.getMessage());
    }

    @Test
    public void recordPropertyBindings() {
        ConverterProvider provider = new ConverterProvider();
        // Opcode 15 maps each reflected property to its binding. Without @Field, a property keeps
        // its own name as its key.
        Map<ReflectedProperty, PropertyBinding> map = (Map) run(TypeInfos.of(RecordingProgressEvent.class), 15, provider);
        Map<String, String> keys = new HashMap<>();
        for (Map.Entry<ReflectedProperty, PropertyBinding> entry : map.entrySet()) {
            keys.put(entry.getKey().getName(), entry.getValue().key + ":" + entry.getValue().required);
        }
        assertEquals(Map.of("duration", "duration:false", "fileSize", "fileSize:false", "maxDuration", "maxDuration:false"), keys);
        Map<ReflectedProperty, PropertyBinding> sized = (Map) run(TypeInfos.of(SizeRecord.class), 15, provider);
        PropertyBinding binding = sized.values().iterator().next();
        assertEquals(1, sized.size());
        assertEquals("w", binding.key);
        assertTrue(binding.required);
        // The converter keeps width's primitive int type.
        assertSame(int.class, binding.converter.type);
    }

    @Test
    public void muxerTrackWithCaptureRate() {
        MovieMuxer muxer = new MovieMuxer();
        MuxerHolder holder = new MuxerHolder(muxer);
        MuxerAdapter adapter = new MuxerAdapter(holder);
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 640, 480);
        video.setFloat(MediaFormat.KEY_CAPTURE_RATE, 30f);
        // Opcode 9 adds a track and returns its index. The audio track gets 0 and adds no
        // metadata.
        assertEquals(0, run(adapter, 9, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1)));
        assertTrue(muxer.metadata.isEmpty());
        // A video format with a capture rate gets index 1 and adds one metadata entry, keyed
        // com.android.capture.fps, that carries that rate.
        assertEquals(1, run(adapter, 9, video));
        MetadataEntry entry = muxer.metadata.iterator().next();
        assertEquals("com.android.capture.fps", entry.key);
        assertTrue(Arrays.equals(new byte[] {0x41, (byte) 0xF0, 0, 0}, entry.value));
        assertEquals(23, entry.typeIndicator);
        // The sorted list puts track 1, the video track, ahead of track 0.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(muxer.trackRegistry.sortedTracks.get(0).id,
                muxer.trackRegistry.sortedTracks.get(1).id));
        MediaFormat text = new MediaFormat();
        text.setString(MediaFormat.KEY_MIME, "text/plain");
        // A text/plain format gets null. The next video track then gets index 3, and the muxer
        // holds 3 tracks.
        assertNull(run(adapter, 9, text));
        assertEquals(3, run(adapter, 9, video));
        assertEquals(3, muxer.tracks.size());
        holder.released = true;
        // Once the holder is released, adding a track throws IllegalStateException and adds
        // nothing.
        assertTrue(thrown(adapter, 9, video) instanceof IllegalStateException);
        assertEquals(3, muxer.tracks.size());
    }

    @Test
    public void outputSizesPerFormat() {
        Feature hdr = new Feature();
        Feature unknown = new Feature();
        FeatureTable table = new FeatureTable();
        // These catalogs and registries are static, and they keep whatever this test puts into
        // them.
        table.tables.put("quality", Map.of("0", Set.of("entry")));
        FeatureCatalog.entriesByFeature.getValue().put(hdr, table);
        ProfileRegistry.profiles.put("0", new SizeProfile(1920, 1080));
        OutputFormat jpeg = new OutputFormat(Arrays.asList(new Size(4000, 3000), new Size(1920, 1080)));
        FormatCatalog.allFormats.addAll(Arrays.asList(jpeg, "not a format", new OutputFormat(Arrays.asList(new Size(640, 480)))));
        StreamConfigWrapper config = new StreamConfigWrapper(StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(4000, 3000)).addOutputSize(ImageFormat.PRIVATE, new Size(1920, 1080)).build(), Set.of(hdr, unknown));
        // For camera 0, only hdr has a feature table, so unknown drops out. Of the two formats,
        // only jpeg lists 1920 x 1080, the size registered for camera 0. The String in allFormats
        // is skipped.
        SizeSelection selection = (SizeSelection) run(new OutputSizeResolver(), 10, new CameraQuery("0", config));
        assertEquals(Set.of(hdr), selection.features);
        assertEquals(Map.of(jpeg, new Size(1920, 1080)), selection.sizesByFormat);
        // Camera 1 has no registered profile, so no format gets a size.
        SizeSelection none = (SizeSelection) run(new OutputSizeResolver(), 10, new CameraQuery("1", config));
        assertTrue(none.sizesByFormat.isEmpty());
    }

    @Test
    public void keyedEventToListenersOutsideLock() {
        ListenerRegistry registry = new ListenerRegistry();
        List<Object> heard = new ArrayList<>();
        // The listener records whether the registry's lock is held while it runs, then records the
        // event.
        Function1<Object, Unit> listener = event -> {
            heard.add(Thread.holdsLock(registry));
            heard.add(event);
            return Unit.INSTANCE;
        };
        registry.listenersByKey.put("page", Map.of(1, listener));
        ListenerEvent event = new ListenerEvent("page");
        // Only listeners under the event's key run. page gets one call, made without the lock, and
        // other gets none.
        run(registry, 12, event);
        run(registry, 12, new ListenerEvent("other"));
        assertEquals(Arrays.asList(false, event), heard);
    }

    @Test
    public void overlayDrawnOnCanvas() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        OverlayRenderer renderer = new OverlayRenderer();
        ColorDrawable red = new ColorDrawable(Color.RED);
        red.setBounds(0, 0, 2, 2);
        renderer.drawables.add(red);
        // Opcode 13 draws each drawable onto the canvas. The red square covers (0, 0) to (2, 2),
        // so (1, 1) turns red and (3, 3) stays transparent 0.
        run(renderer, 13, new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
        assertEquals(0, bitmap.getPixel(3, 3));
    }

    @Test
    public void modalClosedOnBackKey() {
        ModalHost host = new ModalHost(context);
        host.setId(7);
        // Without a close listener, opcode 14 fails with this message.
        Throwable noListener = thrown(host, 14, new CloseRequest());
        assertTrue(noListener instanceof IllegalStateException);
        assertEquals("onRequestClose callback must be set if back key is expected to close the modal", noListener.getMessage());
        List<String> sent = new ArrayList<>();
        host.requestCloseListener = new CloseHandlerBinding((name, surface, tag) -> sent.add(name + " " + surface + " " + tag),
                new ModalContext(3), host);
        // The sent event carries its name, the surface 3 from ModalContext, and the host's id 7 as
        // its tag.
        run(host, 14, new CloseRequest());
        assertEquals(Collections.singletonList("topRequestClose 3 7"), sent);
    }

    @Test
    public void streamUseCasesSupportedOrNot() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        StreamUseCaseChecker checker = new StreamUseCaseChecker(new CharacteristicsWrapper() {
            public <T> T get(CameraCharacteristics.Key<T> key) { return characteristics.get(key); }
            public boolean hasFlashUnit() { return false; }
            public LiveState getZoomState() { return null; }
        });
        StreamSpec preview = new StreamSpec(StreamUseCases.PREVIEW);
        StreamSpec video = new StreamSpec(StreamUseCases.VIDEO_RECORD);
        // With no stream use cases listed, opcode 18 returns false, whatever is asked.
        assertEquals(false, run(checker, 18, Collections.emptyList()));
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES, new long[] {0, 1});
        assertEquals(true, run(checker, 18, Arrays.asList(preview)));
        assertEquals(true, run(checker, 18, Collections.emptyList()));
        // Once the key lists 0 and 1, an empty request and preview alone both pass, but adding
        // video recording fails.
        assertEquals(false, run(checker, 18, Arrays.asList(preview, video)));
    }
}
