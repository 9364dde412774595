/*
 * Builds ObjectAdapter around a different target in each test and checks the behaviour that target
 * brings. The targets include a byte stream, a content resolver, a crop rectangle, a popup, a
 * future chain, a continuation, a dimension source and a package provider. Most tests construct
 * their own adapter and share nothing. The binding test instead uses the shared instance from
 * getInstance, reads its target as the map of recorded connections, and leaves its connection out
 * of that map by the end. Where delays matter, main-looper time is advanced by hand, and
 * Robolectric shadows play the package manager, service binding and a content provider.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.android.gms.common.internal.a;

import expo.modules.imagemanipulator.CropRect;
import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class ObjectAdapterTest {
    /**
     * Gives resolveClass a nested class to look up.
     */
    static class Outer {
        static class Inner {
        }
    }

    @Test
    public void readsBigEndianLoopsOnShortReadsAndEndsTheStream() throws Exception {
        // Hands out one byte per read and never skips, as some streams do.
        ObjectAdapter reader = new ObjectAdapter(new ByteArrayInputStream(new byte[]{0x12, 0x34, 1, 2, 3, 4, 5, 6}) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }

            @Override
            public synchronized long skip(long n) {
                return 0;
            }
        });
        // 0x12 and then 0x34, read big-endian, give 0x1234, even though each byte arrives in its
        // own read.
        assertEquals(0x1234, reader.readUInt16());
        byte[] buffer = new byte[4];
        // Three one-byte reads fill buffer[0..2] with 1, 2 and 3, and buffer[3] keeps its 0.
        assertEquals(3, reader.read(3, buffer));
        assertArrayEquals(new byte[]{1, 2, 3, 0}, buffer);
        // A negative count skips nothing. skip(1) returns 1 although the stream's own skip never
        // moves, and the next readUInt8 gives 5, so byte 4 was consumed.
        assertEquals(0, reader.skip(-1));
        assertEquals(1, reader.skip(1));
        assertEquals(5, reader.readUInt8());
        // Only byte 6 is left, so asking for 4 returns 1 instead of throwing, and a skip at the
        // end returns 0.
        assertEquals(1, reader.read(4, buffer));
        assertEquals(0, reader.skip(5));
        // Once the stream is empty, both a read of a positive count and readUInt8 throw
        // EndOfStreamException.
        try {
            reader.read(1, buffer);
            fail();
        } catch (EndOfStreamException expected) {
        }
        try {
            reader.readUInt8();
            fail();
        } catch (EndOfStreamException expected) {
        }
    }

    @Test
    public void bindSafelyRefusesStoppedPackagesAndRecordsOnlyLiveBindings() {
        Application app = RuntimeEnvironment.getApplication();
        ObjectAdapter tracker = ObjectAdapter.getInstance();
        // The shared instance's target is the map of recorded connections. It outlives this test,
        // so every path below must leave the connection out of it again.
        Map records = (Map) tracker.target;
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        // FLAG_STOPPED marks the installed package as stopped. bindSafely refuses it and records
        // nothing.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        ServiceConnection connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent toStopped = new Intent().setComponent(new ComponentName(stopped.packageName, "S"));
        assertFalse(tracker.bindSafely(app, "t", toStopped, connection, 1, null));
        assertFalse(records.containsKey(connection));

        Intent live = new Intent().setComponent(new ComponentName(app.getPackageName(), "S"));
        // Binding within the app's own package succeeds and stays recorded until unbindSafely.
        // That call also unbinds through the context, exactly once.
        assertTrue(tracker.bindSafely(app, "t", live, connection, 1, null));
        assertTrue(records.containsKey(connection));
        tracker.unbindSafely(app, connection);
        assertFalse(records.containsKey(connection));
        assertEquals(Arrays.asList(connection), shadowOf(app).getUnboundServiceConnections());

        ComponentName refused = new ComponentName(app.getPackageName(), "Refused");
        // A component the shadow will not bind gives false with no record. A SecurityException
        // thrown by bindService reaches the caller, and again no record is left.
        shadowOf(app).declareComponentUnbindable(refused);
        assertFalse(tracker.bindSafely(app, "t", new Intent().setComponent(refused), connection, 1, null));
        assertFalse(records.containsKey(connection));
        shadowOf(app).setThrowInBindService(new SecurityException("denied"));
        try {
            tracker.bindSafely(app, "t", live, connection, 1, null);
            fail();
        } catch (SecurityException expected) {
        }
        assertFalse(records.containsKey(connection));
    }

    /** Answers any query with a cursor that records what was asked. */
    public static class RecordingProvider extends ContentProvider {
        /**
         * Each provider instance has one cursor, and setQuery stores the arguments of the latest
         * query so the test can read them back.
         */
        final RoboCursor cursor = new RoboCursor();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            cursor.setQuery(uri, projection, selection, args, order);
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void queryAsksForTheThumbnailOfTheImageId() {
        // create("media") registers the provider under the authority that MediaStore URIs use, so
        // the resolver's thumbnail query lands here.
        RoboCursor cursor = Robolectric.buildContentProvider(RecordingProvider.class).create("media").get().cursor;
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The image id comes from the last path segment, 42, and is passed as a selection argument
        // instead of being written into the selection.
        new ObjectAdapter(resolver).query(Uri.parse("content://media/external/images/media/42"));
        assertEquals(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, cursor.uri);
        assertEquals("kind = 1 AND image_id = ?", cursor.selection);
        assertArrayEquals(new String[]{"42"}, cursor.selectionArgs);
    }

    @Test
    public void transformCropsOrRefusesARectangleOutOfBounds() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(12, 7, Color.RED);
        // A width of 20.9 gives 20 columns. The source pixel (12, 7) lands at (12 - 10, 7 - 5) =
        // (2, 2) in the crop.
        Bitmap cropped = new ObjectAdapter(new CropRect(10, 5, 20.9, 10)).transform(bitmap);
        assertEquals(20, cropped.getWidth());
        assertEquals(10, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(2, 2));
        try {
            // A width of 41 on a 40-wide bitmap runs past the right edge, and the call throws
            // TransformException.
            new ObjectAdapter(new CropRect(0, 0, 41, 30)).transform(bitmap);
            fail();
        } catch (TransformException expected) {
        }
    }

    @Test
    public void isPreferredPicksTheNewerEntryMatchingTheRequest() throws Exception {
        Uri uri = Uri.parse("https://example.com/a");
        Map headers = Collections.singletonMap("lang", "en");
        // The first argument of isPreferred is the candidate and the second is the entry it would
        // replace. The filter is checked against each entry's headers.
        ObjectAdapter request = new ObjectAdapter(new RequestSpec(uri, headers));
        JSONObject filter = new JSONObject().put("lang", "en");
        CachedEntry old = new CachedEntry(uri, headers, new Date(1000));
        CachedEntry fresh = new CachedEntry(uri, headers, new Date(2000));
        CachedEntry otherUri = new CachedEntry(Uri.parse("https://example.com/b"), headers, new Date(3000));
        CachedEntry filteredOut = new CachedEntry(uri, Collections.singletonMap("lang", "de"), new Date(4000));
        // The assertions show the rule. A candidate wins only if its URI matches the request and
        // its headers pass the filter. It then wins if there is no current entry, if the current
        // entry fails the URI or filter check, or if the candidate is strictly newer. Equal
        // entries do not win. A newer current entry with another URI still loses to an older
        // matching candidate.
        assertTrue(request.isPreferred(fresh, old, filter));
        assertFalse(request.isPreferred(old, fresh, filter));
        assertFalse(request.isPreferred(old, old, filter));
        assertTrue(request.isPreferred(old, otherUri, filter));
        assertFalse(request.isPreferred(otherUri, old, filter));
        assertTrue(request.isPreferred(old, filteredOut, filter));
        assertFalse(request.isPreferred(filteredOut, null, filter));
        assertTrue(request.isPreferred(old, null, filter));
    }

    @Test
    public void styleIndicesAndReplaceChars() {
        // Each style maps to a fixed index: MEDIUM to 2 and SHORT to 3.
        assertEquals(2, ObjectAdapter.dateStyleIndex(DateStyle.MEDIUM));
        assertEquals(3, ObjectAdapter.formatStyleIndex(FormatStyle.SHORT));
        StringBuilder builder = new StringBuilder("a/b:c");
        // Every listed character is replaced in place in the builder.
        ObjectAdapter.replaceChars(builder, new char[]{'/', ':'}, '_');
        assertEquals("a_b_c", builder.toString());
    }

    @Test
    public void hoverOpensTheSubMenuAfter200msUnlessTheMenuIsLeft() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel root = new MenuModel();
        MenuModel open = new MenuModel();
        MenuModel sub = new MenuModel();
        // root and then open are shown, so open sits at index 1 of showingMenus.
        popup.show(root);
        popup.show(open);
        ObjectAdapter listener = new ObjectAdapter(popup);
        // Hovering an item of root that has a sub menu schedules it. After 199 ms open is still
        // shown, and at 200 ms sub has replaced it at index 1.
        listener.onItemHoverEnter(root, new MenuItemModel(true, sub));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertSame(open, ((ShowingMenu) popup.showingMenus.get(1)).menu);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, popup.showingMenus.size());
        assertSame(sub, ((ShowingMenu) popup.showingMenus.get(1)).menu);

        // Three steps follow: entering another item, leaving root, and entering an item of a
        // different menu. Together they cancel the pending open, so 500 ms later sub is still at
        // index 1.
        listener.onItemHoverEnter(root, new MenuItemModel(true, open));
        listener.onItemHoverExit(root, null);
        listener.onItemHoverEnter(new MenuModel(), new MenuItemModel(true, open));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSame(sub, ((ShowingMenu) popup.showingMenus.get(1)).menu);
    }

    @Test
    public void attachCompleterAcceptsOnlyOneCompleter() {
        FutureChain chain = new FutureChain();
        ObjectAdapter resolver = new ObjectAdapter(chain);
        Completer first = new Completer();
        // The first attach returns a label built from the chain's string form. A second attach
        // throws IllegalStateException, and the first completer stays attached.
        assertEquals("FutureChain[" + chain + "]", resolver.attachCompleter(first));
        try {
            resolver.attachCompleter(new Completer());
            fail();
        } catch (IllegalStateException expected) {
        }
        assertSame(first, chain.completer);
    }

    @Test
    public void resultCallbackResumesWithUnitOrACodedError() {
        Object[] result = new Object[1];
        // Seen from Java, Kotlin hands resumeWith the bare value on success and a Result.Failure
        // on failure. That is why the test compares against Unit and unwraps exception.
        ObjectAdapter callback = new ObjectAdapter(new ResumableContinuation(new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object value) {
                result[0] = value;
            }
        }));
        callback.onSuccess();
        assertSame(Unit.INSTANCE, result[0]);
        IOException io = new IOException("disk");
        // A plain exception arrives wrapped in UnexpectedException with the original as its cause.
        // A CodedException is passed on unchanged.
        callback.onFailure(io);
        Throwable error = ((Result.Failure) result[0]).exception;
        assertTrue(error instanceof UnexpectedException);
        assertSame(io, error.getCause());
        CodedException coded = new CodedException("boom", (Throwable) null);
        callback.onFailure(coded);
        assertSame(coded, ((Result.Failure) result[0]).exception);
    }

    @Test
    public void bindingReportFetchesTheServiceOrTellsTheFailureListener() {
        List<Object> calls = new ArrayList<>();
        // The override of l adds the set it is given to calls.
        a client = new a() {
            public void l(Object accessor, Set scopes) {
                calls.add(scopes);
            }
        };
        client.w = Collections.singleton("scope");
        ObjectAdapter report = new ObjectAdapter(client);
        // Before o is assigned, a report with status 7 adds nothing to calls. After that, status 7
        // adds the status itself and status 0 adds the value held in w, so calls ends as [failed,
        // w].
        report.onReportServiceBinding(new ConnectionStatus(7));
        assertTrue(calls.isEmpty());
        client.o = new FailedListenerAdapter((FailedConnectionListener) calls::add);
        ConnectionStatus failed = new ConnectionStatus(7);
        report.onReportServiceBinding(failed);
        report.onReportServiceBinding(new ConnectionStatus(0));
        assertEquals(Arrays.asList(failed, client.w), calls);
    }

    @Test
    public void applyOffsetShiftsAllButFixedDimensions() {
        // The source reports an offset of 12.
        ObjectAdapter adapter = new ObjectAdapter((OffsetSource) () -> 12);
        FixedDimension fixed = new FixedDimension();
        // A FixedDimension comes back as the same object.
        assertSame(fixed, adapter.applyOffset(fixed));
        OffsetDimension moved = new OffsetDimension(3, fixed);
        // Any other dimension is wrapped. The result's base is the original object itself, and its
        // offset is -12, with the original's own 3 not added in.
        OffsetDimension shifted = (OffsetDimension) adapter.applyOffset(moved);
        assertEquals(-12, shifted.offset);
        assertSame(moved, shifted.base);
    }

    @Test
    public void resolveClassFindsNestedClassesThroughTheirOuterClass() {
        LazyPackage pkg = new LazyPackage(new JavaClassResolver());
        // The provider answers only for the package named unnamed and returns null for any other
        // lookup.
        ObjectAdapter provider = new ObjectAdapter((PackageProvider) name -> name.name.equals("unnamed") ? pkg : null);
        ResolvedClass inner = provider.resolveClass(new ClassRef(Outer.Inner.class));
        assertSame(Outer.Inner.class, inner.classRef.type);
        // A second lookup returns the same ResolvedClass instance. A provider that knows no
        // package makes resolveClass return null instead of throwing.
        assertSame(inner, provider.resolveClass(new ClassRef(Outer.Inner.class)));
        assertNull(new ObjectAdapter((PackageProvider) name -> null).resolveClass(new ClassRef(Outer.Inner.class)));
    }

    @Test
    public void constructorModesAndSharedInstances() {
        // The int given to the constructor picks the target's type: 16, 3 and 7 give the three
        // types checked here.
        assertTrue(new ObjectAdapter(16).target instanceof ArrayDeque);
        assertTrue(new ObjectAdapter(3).target instanceof PlatformBridgeApi26);
        assertTrue(new ObjectAdapter(7).target instanceof ConcurrentHashMap);
        // getInstance and getDefault each keep one shared instance, and the two instances are
        // distinct.
        assertSame(ObjectAdapter.getInstance(), ObjectAdapter.getInstance());
        assertSame(ObjectAdapter.getDefault(), ObjectAdapter.getDefault());
        assertNotSame(ObjectAdapter.getInstance(), ObjectAdapter.getDefault());
    }
}
