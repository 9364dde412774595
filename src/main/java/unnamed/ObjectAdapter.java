/*
 * Wraps one object in target and serves many unrelated callback interfaces, each method casting
 * target to the type it needs, so an instance works only for the methods matching what its
 * constructor stored. The pieces include big-endian byte reading from an InputStream, service bind
 * and unbind tracking in a ConcurrentHashMap, a preference rule between cached entries, mapping
 * normalized image corners through EXIF rotation, bitmap cropping, delayed menu hover handling,
 * and relays to continuations and listeners. The static members supply two lazily created shared
 * instances, in-place character replacement, and style-to-index conversion.
 */
package unnamed;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import expo.modules.imagemanipulator.CropRect;
import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;

import org.json.JSONObject;

public class ObjectAdapter
implements EntryHandler,
ConnectionReportCallback,
LoaderFactory,
FetcherFactory,
CompletionListener,
InstanceFactory,
MenuHoverListener,
CancellationHandler,
ByteReader,
ResultCallback,
BitmapTransformer,
FutureResolver,
ValueConsumer,
ThumbnailQuery {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile ObjectAdapter instance;
    /**
     * Guarded by the class lock taken by the synchronized getDefault, not by LOCK.
     */
    public static ObjectAdapter defaultInstance;
    public static final Config DEFAULT_CONFIG = new Config(0, 0, 0, false, false);
    public static final Object LOCK = new Object();
    /**
     * Single-column projection used by query for the thumbnail lookup.
     */
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};
    /**
     * Holds the wrapped object; its runtime type depends on the constructor, and a method cast to
     * another type fails with ClassCastException.
     */
    public Object target;

    public ObjectAdapter(String string) {
        // getClass serves as a null check, so a null string throws NullPointerException before it
        // is stored.
        string.getClass();
        this.target = string;
    }

    public ObjectAdapter(Object target) {
        this.target = target;
    }

    public static synchronized ObjectAdapter getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new ObjectAdapter();
        }
        return defaultInstance;
    }

    /**
     * Builds with mode 1, which falls into the constructor's default branch, so the shared
     * instance wraps the ConcurrentHashMap that bindSafely and unbindSafely expect.
     */
    public static ObjectAdapter getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ObjectAdapter(1);
                }
            }
        }
        ObjectAdapter adapter = instance;
        // After the locked creation above instance cannot be null here; the check guards the read
        // into the local.
        Errors.checkNotNull(adapter);
        return adapter;
    }

    /**
     * Replaces every character of the builder that appears in chars, stopping at the first match
     * for each position; for example "a/b:c" with chars '/' and ':' and replacement '_' becomes
     * "a_b_c".
     */
    public static void replaceChars(StringBuilder builder, char[] chars, char replacement) {
        for (int i = 0; i < builder.length(); i++) {
            for (char c : chars) {
                if (builder.charAt(i) == c) {
                    builder.setCharAt(i, replacement);
                    break;
                }
            }
        }
    }

    /**
     * Maps ordinals 0 to 3 to the same integers; any other ordinal throws StyleException with code
     * 6, and a null style throws NullPointerException.
     */
    public static int dateStyleIndex(DateStyle style) {
        try {
            switch (style.ordinal()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    throw new StyleException("Invalid DateStyle: ".concat(style.toString()), 6);
            }
        } catch (Throwable throwable) {
            // The catch also takes the StyleException thrown above and rethrows it unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    public static int formatStyleIndex(FormatStyle style) {
        try {
            switch (style.ordinal()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    throw new StyleException("Invalid DateStyle: ".concat(style.toString()), 6);
            }
        } catch (Throwable throwable) {
            // As in dateStyleIndex, the StyleException from the default branch is rethrown
            // unchanged.
            throw rethrow(throwable);
        }
    }

    public ObjectAdapter(Animator animator) {
        this.target = null;
    }

    public ObjectAdapter(BottomSheetBehavior bottomSheetBehavior) {
        this.target = bottomSheetBehavior;
        new BehaviorCallback(6, this);
    }

    public ObjectAdapter() {
    }

    public ObjectAdapter(String[] strings) {
        strings.getClass();
        this.target = strings;
    }

    /**
     * Mode 16 stores an ArrayDeque and mode 3 leaves the switch to build a platform bridge; every
     * other mode stores a ConcurrentHashMap.
     */
    public ObjectAdapter(int mode) {
        switch (mode) {
            default: {
                this.target = new ConcurrentHashMap();
                return;
            }
            case 16: {
                this.target = new ArrayDeque();
                return;
            }
            case 3: 
        }
        // On API 26 and newer the bridge type for that level is chosen, otherwise the plain one;
        // both receive this adapter.
        this.target = Build.VERSION.SDK_INT >= 26 ? new PlatformBridgeApi26(this) : new PlatformBridge(this);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the declared
        // return type only lets callers write throw rethrow(...).
        throw (T) throwable;
    }

    @Override
    public short readUInt8() throws EndOfStreamException {
        int value;
        try {
            value = ((InputStream)this.target).read();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        if (value != -1) return (short)value;
        throw new EndOfStreamException();
    }

    @Override
    public int readUInt16() throws EndOfStreamException {
        // Java evaluates the left operand first, so the first byte is the high one: bytes 0x12
        // then 0x34 give 0x1234.
        return this.readUInt8() << 8 | this.readUInt8();
    }

    @Override
    public int read(int length, byte[] buffer) throws EndOfStreamException {
        try {
            int total = 0;
            int count = 0;
            while (total < length) {
                count = ((InputStream)this.target).read(buffer, total, length - total);
                if (count == -1) {
                    break;
                }
                total += count;
            }
            // Throws only when the stream ended before any byte was read; a length of 0 skips the
            // loop and returns 0.
            if (total == 0 && count == -1) {
                throw new EndOfStreamException();
            }
            return total;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Negative counts skip nothing. The return value is the bytes actually skipped, which falls
     * short of count only at end of stream.
     */
    @Override
    public long skip(long count) {
        try {
            InputStream stream = (InputStream)this.target;
            if (count < 0L) {
                return 0L;
            }
            long remaining;
            long skipped;
            for (remaining = count; remaining > 0L; remaining -= skipped) {
                skipped = stream.skip(remaining);
                if (skipped <= 0L) {
                    // skip() may return 0 before the end; probe with a single read.
                    if (stream.read() == -1) {
                        break;
                    }
                    skipped = 1L;
                }
            }
            return count - remaining;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        FutureChain chain = (FutureChain)this.target;
        Errors.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    @Override
    public void onCancelled(Throwable throwable) {
        ((ClosableHandle)this.target).close();
    }

    @Override
    public void onComplete() {
        ((EventSink)this.target).post(new SimpleEvent(6));
    }

    /**
     * Fixed dimensions pass through unchanged; any other dimension is wrapped with the negated
     * offset, so an offset of 12 yields an offset of -12.
     */
    public Dimension applyOffset(Dimension dimension) {
        if (dimension instanceof FixedDimension) {
            return dimension;
        }
        return new OffsetDimension(-((OffsetSource)this.target).getOffset(), dimension);
    }

    @Override
    public void accept(Object value) {
        Void ignored = (Void)value;
    }

    /**
     * Decides whether entry should replace other for the request in target: entry must exist and
     * match the filter; if other is missing or does not match, entry wins; an entry whose set uri
     * or headers differ from the request loses; an other whose set uri or headers differ loses;
     * otherwise the newer timestamp wins.
     */
    public boolean isPreferred(CachedEntry entry, CachedEntry other, JSONObject filter) {
        RequestSpec spec = (RequestSpec)this.target;
        Map headers = spec.headers;
        Uri uri = spec.uri;
        if (entry == null) return false;
        if (!EntryMatcher.matches(entry, filter)) {
            return false;
        }
        if (other == null) return true;
        if (!EntryMatcher.matches(other, filter)) return true;
        if (entry.uri != null) {
            if (!entry.uri.equals(uri)) return false;
        }
        if (entry.headers != null) {
            if (!entry.headers.equals(headers)) return false;
        }
        if (other.uri != null) {
            if (!other.uri.equals(uri)) return true;
        }
        // Both entries fit the request here, so a tie on timestamp keeps other.
        if (other.headers == null) return entry.timestamp.after(other.timestamp);
        if (!other.headers.equals(headers)) return true;
        return entry.timestamp.after(other.timestamp);
    }

    @Override
    public void onReportServiceBinding(ConnectionStatus status) {
        // A status code of 0 counts as connected; any other code goes to the failure listener when
        // one is set and is dropped otherwise.
        boolean connected = status.code == 0;
        com.google.android.gms.common.internal.a client = (com.google.android.gms.common.internal.a)this.target;
        if (!connected) {
            FailedListenerAdapter adapter = client.o;
            if (adapter == null) return;
            ((FailedConnectionListener)adapter.listener).onConnectionFailed(status);
            return;
        }
        client.l(null, client.w);
    }

    @Override
    public Fetcher buildFetcher(AssetManager manager, String path) {
        return new AssetFetcher(manager, path, 1);
    }

    @Override
    public Cursor query(Uri uri) {
        String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        ContentResolver contentResolver = (ContentResolver)this.target;
        uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        return contentResolver.query(uri, THUMBNAIL_PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        return new AssetLoader((AssetManager)this.target, 0, this);
    }

    /**
     * Nested classes are resolved through the member scope of their recursively resolved outer
     * class; top-level classes are resolved through the package that holds them; null is returned
     * when any step finds nothing.
     */
    public ResolvedClass resolveClass(ClassRef classRef) {
        classRef.getClass();
        QualifiedName name = classRef.getQualifiedName();
        Class declaringClass = classRef.type.getDeclaringClass();
        ClassRef outer = declaringClass == null ? null : new ClassRef(declaringClass);
        if (outer != null) {
            ResolvedClass outerClass = this.resolveClass(outer);
            ClassScope scope = outerClass != null ? outerClass.getMemberScope() : null;
            Classifier classifier = scope != null ? scope.findClassifier(classRef.getName(), LookupSource.FROM_JAVA_LOADER) : null;
            // For a nested class a classifier of another kind gives null; the package path below
            // is not tried.
            if (classifier instanceof ResolvedClass) {
                return (ResolvedClass)classifier;
            }
        } else if (name != null) {
            LazyPackage lazyPackage = Lists.firstOrNull(Lists.listOfNotNull(((PackageProvider)this.target).getPackage(name.parent())));
            if (lazyPackage != null) {
                JavaClassResolver resolver = lazyPackage.components.classResolver;
                resolver.getClass();
                return resolver.resolve(classRef.getName(), classRef);
            }
        }
        return null;
    }

    /**
     * Turns an optional hint of four normalized corners into pixel points in upright orientation,
     * runs detection with them, and packs the result map into a DetectionResult.
     */
    public DetectionResult detectStill(File file, float[] hint) {
        try {
            float[] corners = hint;
            file.getClass();
            ArrayList quad = null;
            if (hint != null) {
                // Only eight finite values describe a usable quad.
                boolean valid = hint.length == 8;
                if (valid) {
                    for (float value : hint) {
                        // The comparison is false for NaN and both infinities, so any of them
                        // discards the hint.
                        if (!(Math.abs(value) <= Float.MAX_VALUE)) {
                            valid = false;
                            break;
                        }
                    }
                }
                if (!valid) {
                    corners = null;
                }
            }
            if (corners != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                // Only the bounds are decoded; a file that yields no positive size is treated as
                // not an image.
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    throw new InvalidImageException();
                }
                int rotation;
                try {
                    // EXIF orientations 3 and 4 give 180 degrees, 5 and 8 give 270, 6 and 7 give
                    // 90, and all others give 0; a read failure also counts as 0.
                    switch (new ImageMetadata(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                        case 3:
                        case 4:
                            rotation = 180;
                            break;
                        case 5:
                        case 8:
                            rotation = 270;
                            break;
                        case 6:
                        case 7:
                            rotation = 90;
                            break;
                        default:
                            rotation = 0;
                            break;
                    }
                } catch (IOException e) {
                    rotation = 0;
                }
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                Pair size;
                if (rotation % 180 == 0) {
                    size = new Pair<>(outWidth, outHeight);
                } else {
                    size = new Pair<>(outHeight, outWidth);
                }
                int rotatedWidth = ((Number)size.getFirst()).intValue();
                int rotatedHeight = ((Number)size.getSecond()).intValue();
                Rect rect = new Rect(0, 0, outWidth, outHeight);
                // Normalizes the angle to a quarter-turn count from 0 to 3, so 270 gives 3 and -90
                // would also give 3.
                int quarterTurns = (rotation % 360 + 360) % 360 / 90;
                int parity = quarterTurns % 2;
                // With odd quarter turns the rotated size is swapped back, so spanX is always the
                // stored width and spanY the stored height.
                int spanX = parity == 0 ? rotatedWidth : rotatedHeight;
                int spanY = parity == 0 ? rotatedHeight : rotatedWidth;
                // Map each normalized corner into pixel space of the upright image.
                Pair[] mapped = new Pair[4];
                for (int i = 0; i < 4; ++i) {
                    int index = i * 2;
                    // The -0.5 shifts to pixel centres: for a 4000 by 3000 image with 90 degrees,
                    // corner (0.25, 0.5) gives x 999.5 and y 1499.5, which case 1 maps to (1499.5,
                    // 999.5).
                    float x = corners[index] * rect.width() + rect.left - 0.5F;
                    float y = corners[index + 1] * rect.height() + rect.top - 0.5F;
                    Pair point;
                    switch (quarterTurns) {
                        case 1:
                            point = new Pair<>(spanY - 1 - y, x);
                            break;
                        case 2:
                            point = new Pair<>(spanX - 1 - x, spanY - 1 - y);
                            break;
                        case 3:
                            point = new Pair<>(y, spanX - 1 - x);
                            break;
                        default:
                            point = new Pair<>(x, y);
                            break;
                    }
                    mapped[i] = point;
                }
                float[] rotated = new float[8];
                for (int i = 0; i < 4; ++i) {
                    // Rotates the corner order by the quarter-turn count; with one turn, output
                    // corner 0 takes mapped corner 3 and output corner 1 takes mapped corner 0.
                    Pair point = mapped[((i - quarterTurns) % 4 + 4) % 4];
                    int index = i * 2;
                    rotated[index] = ((Number)point.getFirst()).floatValue();
                    rotated[index + 1] = ((Number)point.getSecond()).floatValue();
                }
                ArrayList points = new ArrayList<>(4);
                for (int i = 0; i < 4; ++i) {
                    Double[] values = new Double[2];
                    int index = i * 2;
                    values[0] = (double)rotated[index];
                    values[1] = (double)rotated[index + 1];
                    points.add(Lists.listOf(values));
                }
                boolean finite = true;
                check:
                for (Object item : points) {
                    List point = (List)item;
                    // Empty points are skipped; a null point would throw on the iterator call
                    // below.
                    if (point != null && point.isEmpty()) {
                        continue;
                    }
                    Iterator iterator = point.iterator();
                    while (iterator.hasNext()) {
                        if (!(Math.abs(((Number)iterator.next()).doubleValue()) <= Double.MAX_VALUE)) {
                            finite = false;
                            break check;
                        }
                    }
                }
                // If any mapped coordinate is not finite, quad stays null and detection runs
                // without a hint.
                if (finite) {
                    quad = points;
                }
            }
            DetectionTask task = new DetectionTask(this, file, quad, null);
            // The task's result map supplies every field below; each getClass call throws
            // NullPointerException when its key is missing.
            Map map = (Map)Coroutines.runBlocking(EmptyContext.INSTANCE, task);
            Object quadValue = MapUtils.getValue(map, "quad");
            quadValue.getClass();
            List detectedQuad = (List)quadValue;
            Object offFrameValue = MapUtils.getValue(map, "offFrame");
            offFrameValue.getClass();
            List offFrame = (List)offFrameValue;
            String uri = Uri.fromFile(file).toString();
            uri.getClass();
            float[] quadPoints = new float[8];
            for (int i = 0; i < 8; ++i) {
                // Flattens four [x, y] points. i / 2 picks the point and i % 2 the coordinate,
                // so i = 5 reads the y of point 2.
                quadPoints[i] = (float)((Number)((List)detectedQuad.get(i / 2)).get(i % 2)).doubleValue();
            }
            Object widthValue = MapUtils.getValue(map, "width");
            widthValue.getClass();
            // The casts need exact boxed types, so width and height must be Integer and confidence
            // must be Double in the map.
            int width = (Integer)widthValue;
            Object heightValue = MapUtils.getValue(map, "height");
            heightValue.getClass();
            int height = (Integer)heightValue;
            Object statusValue = MapUtils.getValue(map, "status");
            statusValue.getClass();
            String status = (String)statusValue;
            Object priorValue = MapUtils.getValue(map, "prior");
            priorValue.getClass();
            boolean prior = (Boolean)priorValue;
            Object confidenceValue = MapUtils.getValue(map, "confidence");
            confidenceValue.getClass();
            double confidence = (Double)confidenceValue;
            return new DetectionResult(uri, quadPoints, width, height, status, prior, confidence, offFrame);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public boolean onExtras(int n2, int n3, Bundle bundle) {
        return false;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) throws TransformException {
        bitmap.getClass();
        CropRect cropRect = (CropRect)this.target;
        // The crop's far edges, origin plus size, must lie within the bitmap. The casts below
        // truncate fractional values toward zero.
        if (!(cropRect.getOriginX() + cropRect.getWidth() <= bitmap.getWidth())
                || !(cropRect.getOriginY() + cropRect.getHeight() <= bitmap.getHeight())) {
            // Error code 4 marks a crop that does not fit the bitmap.
            throw new TransformException(4);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (int)cropRect.getOriginX(), (int)cropRect.getOriginY(), (int)cropRect.getWidth(), (int)cropRect.getHeight());
        cropped.getClass();
        return cropped;
    }

    /**
     * Binds the service while recording the connection in the map from target, so unbindSafely can
     * later unbind the recorded instance; returns whether binding succeeded.
     */
    public boolean bindSafely(Context context, String tag, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        ConcurrentHashMap connections = (ConcurrentHashMap)this.target;
        ComponentName component = intent.getComponent();
        boolean stopped;
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // A package that cannot be found counts as not stopped, so binding is still
                // attempted.
                stopped = (PackageContext.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            }
            catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
        } else {
            stopped = false;
        }
        if (stopped) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        // Untracked connections bypass the map and bind directly.
        if (connection instanceof UntrackedConnection) {
            // The executor overload is used only on API 29 and newer with a non-null executor;
            // otherwise the executor is ignored.
            return Build.VERSION.SDK_INT >= 29 && executor != null ? context.bindService(intent, flags, executor, connection) : context.bindService(intent, connection, flags);
        }
        Object existing = connections.putIfAbsent(connection, connection);
        // A different object that is equal to an earlier connection keeps the earlier entry; only
        // a warning is logged and binding still proceeds.
        if (existing != null && connection != existing) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, tag, intent.getAction()));
        }
        boolean bound;
        try {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, connection);
            } else {
                bound = context.bindService(intent, connection, flags);
            }
        }
        catch (Throwable throwable) {
            // The two-argument remove deletes the entry only if it still maps to this connection,
            // leaving an earlier equal entry in place.
            connections.remove(connection, connection);
            throw throwable;
        }
        if (bound) {
            return bound;
        }
        connections.remove(connection, connection);
        return false;
    }

    public void unbindSafely(Context context, ServiceConnection connection) {
        ConcurrentHashMap connections = (ConcurrentHashMap)this.target;
        // Untracked or unknown connections are unbound directly; the listed exceptions, such as
        // unbinding something never bound, are swallowed.
        if (connection instanceof UntrackedConnection || !connections.containsKey(connection)) {
            try {
                context.unbindService(connection);
            }
            catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
            }
            return;
        }
        try {
            ServiceConnection tracked = (ServiceConnection)connections.get(connection);
            try {
                // Unbinds the instance stored at bind time, which may be an equal but different
                // object from the argument.
                context.unbindService(tracked);
            }
            catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
            }
        }
        finally {
            // The entry is removed even if unbinding throws, so a later bind starts fresh.
            connections.remove(connection);
        }
    }

    public SlotInfo findSlot(int n2) {
        return null;
    }

    public SlotInfo findSlotAlt(int n2) {
        return null;
    }

    public int getPrimaryCount() {
        return ((CountSource)this.target).counter.primaryCount();
    }

    public int getSecondaryCount() {
        return ((CountSource)this.target).counter.secondaryCount();
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup)this.target;
        Handler handler = popup.hoverHandler;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int i = 0;
        int index = -1;
        int count = showingMenus.size();
        while (i < count) {
            if (menu == ((ShowingMenu)showingMenus.get(i)).menu) {
                index = i;
                break;
            }
            ++i;
        }
        // A menu that is not currently showing schedules nothing.
        if (index == -1) {
            return;
        }
        i = index + 1;
        // The submenu after the hovered one, or null when the hovered menu is the last one shown.
        ShowingMenu nextMenu = i < showingMenus.size() ? (ShowingMenu)showingMenus.get(i) : null;
        HoverRunnable runnable = new HoverRunnable(this, nextMenu, item, menu, 0);
        handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onFailure(Exception exception) {
        ResumableContinuation cont = (ResumableContinuation)this.target;
        // Exceptions that are not CodedException are wrapped in UnexpectedException before the
        // continuation resumes with a failure.
        CodedException error = exception instanceof CodedException ? (CodedException)exception : new UnexpectedException(exception);
        cont.resumeWith(new FailureResult(error));
    }

    @Override
    public void onSuccess() {
        ((ResumableContinuation)this.target).resumeWith(Unit.INSTANCE);
    }

    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup)this.target).hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void handle(Serializable signatureInfo, Object node) {
        SignatureInfo info = (SignatureInfo)signatureInfo;
        Node entry = (Node)node;
        entry.getClass();
        // Writes the node at the index carried by the signature info.
        NodeWriter.write((NodeWriter)this.target, entry, info.index);
    }

    @Override
    public Object create() {
        ObjectPair pair = (ObjectPair)this.target;
        // Builds a new instance on each call from the pair's two parts.
        return new ServiceInstance((ServiceConfig)pair.first, (ServiceDependency)pair.second);
    }
}
