/*
 * Packs an integer opcode with a target and a payload so one Invokable can later run one of many
 * unrelated actions. invoke switches on the opcode, casts target and payload to the types that
 * branch expects, and performs the action. The actions include detaching camera availability
 * callbacks, loading a bitmap, building field bindings, adding a muxer track, choosing output
 * sizes, merging maps, notifying listeners, closing a modal, running the document scanner and
 * checking stream use cases. Branches with nothing to return give Unit.INSTANCE, and any Throwable
 * leaves invoke unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.util.Size;

import com.facebook.react.views.modal.ReactModalHostManager;

import expo.modules.camera.ExpoCameraView;
import expo.modules.docscanner.DocScannerNative;
import expo.modules.interfaces.imageloader.ImageLoaderInterface;
import expo.modules.kotlin.records.Field;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Which types target and payload must have is fixed by the opcode chosen at construction. A
 * mismatched pair only fails when invoke casts it, with a ClassCastException.
 */
public final class OpcodeTask implements Invokable {
    /**
     * Values 0 to 17 have dedicated branches, and every other value falls into the stream use case
     * check.
     */
    public final int opcode;
    /**
     * Receiver of the action; its required type depends on opcode.
     */
    public final Object target;
    /**
     * Argument handed to the action, cast per opcode in the same way as target.
     */
    public final Object payload;

    public OpcodeTask(Object target, int opcode, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The task holds no mutable state of its own, so calling it again repeats the branch's side
     * effects, such as another track id or another listener notification.
     */
    @Override
    public final Object invoke() {
        try {
            switch (opcode) {
                // Hands the payload to the callback as a ResultPayload and reports Unit.
                case 0:
                    {
                        ((ResultCallback) this.target).invoke((ResultPayload) payload);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        CameraHost host = (CameraHost) this.target;
                        WeakReference reference = (WeakReference) payload;
                        // The whole action is building a CameraHostReference from the host and the
                        // weak reference.
                        return new CameraHostReference(host, reference);
                    }
                // Opcodes 2, 3 and 4 each detach an availability callback. They differ only in
                // whether the CameraManager is the target itself or is reached through a wrapper,
                // and in the callback's type.
                case 2:
                    ((CameraManager) this.target).unregisterAvailabilityCallback((CameraAvailabilityListener) payload);
                    return Unit.INSTANCE;
                case 3:
                    {
                        CameraManagerWrapper wrapper = (CameraManagerWrapper) this.target;
                        CameraAvailabilityMonitor monitor = (CameraAvailabilityMonitor) payload;
                        wrapper.cameraManager.unregisterAvailabilityCallback(monitor);
                        return Unit.INSTANCE;
                    }
                case 4:
                    ((CameraManager) this.target).unregisterAvailabilityCallback((CameraAvailabilityMonitor) payload);
                    return Unit.INSTANCE;
                case 5:
                    {
                        ClassRegistry registry = (ClassRegistry) this.target;
                        Class type = (Class) payload;
                        // Removes the entry keyed by the class; Unit is returned whether or not an
                        // entry was present.
                        registry.entries.remove(type);
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        ModuleHolder holder = (ModuleHolder) this.target;
                        Uri uri = (Uri) payload;
                        // The image loader is fetched from the app context by its interface. The
                        // instanceof test turns a missing or unrelated entry into null so that the
                        // OperationException below is raised.
                        Object loader = holder.module.getAppContext().j.X.get(ImageLoaderInterface.class);
                        ImageLoaderInterface imageLoader = loader instanceof ImageLoaderInterface
                                ? (ImageLoaderInterface) loader
                                : null;
                        if (imageLoader == null) {
                            throw new OperationException(
                                    "Module 'ImageLoader' not found. Are you sure all modules are linked correctly?",
                                    null);
                        }
                        String url = uri.toString();
                        // url.getClass() is a null check that fails before the loader is called.
                        url.getClass();
                        PendingBitmap future = imageLoader.c(url);
                        try {
                            // A failed load arrives as ExecutionException and is rethrown as
                            // ImageLoadException carrying the file that UriFiles maps the URI to.
                            return (Bitmap) future.get();
                        } catch (ExecutionException executionException) {
                            File file = UriFiles.toFile(uri);
                            throw new ImageLoadException(file, executionException);
                        }
                    }
                case 7:
                    return ExpoCameraView.d((CameraHost) this.target, (ExpoCameraView) payload);
                case 8:
                    {
                        // Builds one RecordFieldBinding for each introspected field that carries a
                        // Field annotation. Fields without one are skipped, and the list follows
                        // the introspection order.
                        IntrospectableConversionStrategy strategy = (IntrospectableConversionStrategy) this.target;
                        ConverterProvider provider = (ConverterProvider) payload;
                        IntrospectionData data = strategy.typeInfo.type.introspection();
                        Object result = null;
                        // With no introspection data the branch goes to Errors.fail instead of
                        // producing a list.
                        if (data != null) {
                            ArrayList bindings = new ArrayList<>();
                            for (FieldInfo field : data.fields) {
                                AnnotationInfo[] annotations = field.annotations;
                                String fieldName = field.name;
                                int count = annotations.length;
                                int index = 0;
                                AnnotationInfo fieldAnnotation;
                                // Linear scan for the first Field annotation. fieldAnnotation ends
                                // as null when no annotation matches, and that null later drops
                                // the field.
                                while (true) {
                                    if (index >= count) {
                                        fieldAnnotation = null;
                                        break;
                                    }
                                    fieldAnnotation = annotations[index];
                                    if (fieldAnnotation.annotationClass.equals(Field.class)) {
                                        break;
                                    }
                                    index++;
                                }
                                RecordFieldBinding binding;
                                if (fieldAnnotation != null) {
                                    // The key argument defaults to the field name when absent, and
                                    // a key of length zero also falls back to the field name. For
                                    // example, a field named title with no key argument binds
                                    // under "title".
                                    Object keyValue = fieldAnnotation.arguments.getOrDefault("key", fieldName);
                                    keyValue.getClass();
                                    String key = (String) keyValue;
                                    String resolvedKey = key.length() == 0 ? fieldName : key;
                                    int total = annotations.length;
                                    int position = 0;
                                    boolean required;
                                    // A second scan over the same annotations: the field is
                                    // required exactly when a MandatoryField annotation is present
                                    // anywhere in the array.
                                    while (true) {
                                        if (position >= total) {
                                            required = false;
                                            break;
                                        }
                                        if (annotations[position].annotationClass.equals(MandatoryField.class)) {
                                            required = true;
                                            break;
                                        }
                                        position++;
                                    }
                                    TypeDescriptor fieldType = TypeResolver.resolve(field.type);
                                    SwitchLambda factory = new SwitchLambda(18);
                                    TypeInfo typeInfo = new TypeInfo(fieldType, factory);
                                    // Wraps the field's set(Object, Object) as a two-argument
                                    // function. FunctionArity.check confirms arity 2 before the
                                    // setter goes into the binding.
                                    BoundMethodReference setter = new BoundMethodReference(2, field, FieldInfo.class, "set",
                                            "set(Ljava/lang/Object;Ljava/lang/Object;)V", 0, 1);
                                    FunctionArity.check(2, setter);
                                    // The converter is the one the provider returns for the
                                    // field's resolved type info.
                                    ValueConverter converter = provider.obtain(typeInfo);
                                    binding = new RecordFieldBinding(resolvedKey, typeInfo, setter, converter, required);
                                } else {
                                    binding = null;
                                }
                                if (binding != null) {
                                    bindings.add(binding);
                                }
                            }
                            result = bindings;
                        } else {
                            Errors.fail("Introspectable data is required for IntrospectableRecordConversionStrategy");
                        }
                        return result;
                    }
                case 9:
                    {
                        // Adds a track for the given media format and returns its id. If a
                        // MuxerException occurs, it is handed to ErrorReporter and null is
                        // returned instead.
                        MuxerAdapter adapter = (MuxerAdapter) this.target;
                        MediaFormat format = (MediaFormat) payload;
                        MuxerHolder holder = adapter.muxerHolder;
                        holder.getClass();
                        MovieMuxer muxer = holder.muxer;
                        // The holder must not be released; Errors.checkState gets that condition
                        // before any metadata or track is added.
                        Errors.checkState(!holder.released);
                        int trackId;
                        try {
                            // Kotlin callees throw this without declaring it
                            if (false) {
                                throw (MuxerException) null;
                            }
                            // -Float.MAX_VALUE is the default used when the format has no
                            // capture-rate, so metadata is written only for a rate that is
                            // actually present.
                            float captureRate = MediaFormats.getFloat(format, "capture-rate", -Float.MAX_VALUE);
                            if (captureRate != -Float.MAX_VALUE) {
                                int floatBits = Float.floatToIntBits(captureRate);
                                // The rate's float bits are stored most significant byte first.
                                // For example, 30.0f has bits 0x41F00000 and yields the bytes 41
                                // F0 00 00.
                                byte[] rateBytes = {(byte) (floatBits >> 24), (byte) (floatBits >> 16),
                                        (byte) (floatBits >> 8), (byte) floatBits};
                                muxer.addMetadataEntry(new MetadataEntry("com.android.capture.fps", rateBytes, 23));
                            }
                            TrackFormat trackFormat = MediaFormats.toTrackFormat(format);
                            TrackRegistry registry = muxer.trackRegistry;
                            // The id is the muxer's current counter value, and the counter is
                            // bumped right away, so successive calls hand out consecutive ids.
                            trackId = muxer.nextTrackId;
                            muxer.nextTrackId = trackId + 1;
                            registry.getClass();
                            MuxerTrack track = new MuxerTrack(trackId, trackFormat);
                            ArrayList sortedTracks = registry.sortedTracks;
                            sortedTracks.add(track);
                            // sortedTracks is re-sorted with the comparator after every add, and
                            // the same track object is also appended to muxer.tracks.
                            Collections.sort(sortedTracks, new TrackComparator(2));
                            muxer.tracks.add(track);
                        } catch (MuxerException muxerException) {
                            ErrorReporter.report(muxerException);
                            return null;
                        }
                        return trackId;
                    }
                case 10:
                    {
                        // Chooses a size per output format for this camera. An empty SizeSelection
                        // results when the camera has no size profile, reports no capabilities,
                        // has no capability matched by the feature catalog, or has no size that
                        // fits.
                        OutputSizeResolver resolver = (OutputSizeResolver) this.target;
                        CameraQuery query = (CameraQuery) payload;
                        String cameraId = query.cameraId;
                        StreamConfigWrapper config = query.streamConfig;
                        resolver.getClass();
                        SizeProfile profile = OutputSizeResolver.lookupProfile(cameraId);
                        SizeSelection selection;
                        if (profile == null) {
                            selection = new SizeSelection();
                        } else {
                            Set capabilities = config.getCapabilities();
                            capabilities.getClass();
                            if (capabilities.isEmpty()) {
                                selection = new SizeSelection();
                            } else {
                                cameraId.getClass();
                                Set supported = new LinkedHashSet<>();
                                // A feature counts as supported when at least one of its tables
                                // has a non-empty entry set under this camera id.
                                for (Map.Entry<Feature, FeatureTable> entry : FeatureCatalog.entriesByFeature.getValue().entrySet()) {
                                    Feature feature = entry.getKey();
                                    FeatureTable table = entry.getValue();
                                    table.getClass();
                                    ArrayList matches = new ArrayList<>();
                                    for (Map byCamera : table.tables.values()) {
                                        Set cameraEntries = (Set) byCamera.get(cameraId);
                                        if (cameraEntries != null) {
                                            matches.addAll(cameraEntries);
                                        }
                                    }
                                    if (!matches.isEmpty()) {
                                        supported.add(feature);
                                    }
                                }
                                // usable keeps only the capabilities that also appear in
                                // supported.
                                Set usable = CollectionUtil.toMutableSet(capabilities);
                                usable.retainAll(supported);
                                if (usable.isEmpty()) {
                                    selection = new SizeSelection();
                                } else {
                                    List outputSizes = config.getOutputSizes(ImageFormat.PRIVATE);
                                    outputSizes.getClass();
                                    // sizeSet holds the camera's PRIVATE-format output sizes for
                                    // fast membership checks during the scan below. 12 is the
                                    // fallback count passed to sizeOrDefault.
                                    int capacity = CapacityUtil.mapCapacity(CollectionUtil.sizeOrDefault(outputSizes, 12));
                                    HashSet sizeSet = new HashSet<>(capacity);
                                    CollectionUtil.addAllTo(outputSizes, sizeSet);
                                    ArrayList formatsCopy = new ArrayList<>(FormatCatalog.allFormats);
                                    ArrayList formats = new ArrayList<>();
                                    // Only OutputFormat entries of the catalog take part; any
                                    // other entries are ignored.
                                    for (Object candidate : formatsCopy) {
                                        if (candidate instanceof OutputFormat) {
                                            formats.add(candidate);
                                        }
                                    }
                                    ArrayList pairs = new ArrayList<>();
                                    for (OutputFormat outputFormat : (ArrayList<OutputFormat>) formats) {
                                        Iterable availableSizes = outputFormat.availableSizes;
                                        availableSizes.getClass();
                                        Iterator iterator = availableSizes.iterator();
                                        Object candidate;
                                        Size size;
                                        // Takes the first size, in the format's own order, that is
                                        // both among the camera's PRIVATE outputs and accepted by
                                        // the profile. A format with no such size yields no pair
                                        // and is left out.
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                            size = (Size) candidate;
                                        } while (!sizeSet.contains(size) || !profile.accepts(size.getWidth(), size.getHeight()));
                                        Size chosenSize = (Size) candidate;
                                        Pair pair;
                                        if (chosenSize != null) {
                                            pair = new Pair<>(outputFormat, chosenSize);
                                        } else {
                                            pair = null;
                                        }
                                        if (pair != null) {
                                            pairs.add(pair);
                                        }
                                    }
                                    // If no format found a size, the result is empty even though
                                    // usable capabilities exist.
                                    Map sizesByFormat = MapUtils.toMap(pairs);
                                    selection = sizesByFormat.isEmpty() ? new SizeSelection()
                                            : new SizeSelection(usable, sizesByFormat);
                                }
                            }
                        }
                        return selection;
                    }
                case 11:
                    {
                        LazyMapSource first = (LazyMapSource) this.target;
                        LazyMapSource second = (LazyMapSource) payload;
                        // Both suppliers are invoked on every call, and their maps are combined by
                        // MapUtils.plus with the first map given before the second.
                        return MapUtils.plus((Map) first.supplier.invoke(), (Map) second.supplier.invoke());
                    }
                case 12:
                    {
                        ListenerRegistry registry = (ListenerRegistry) this.target;
                        ListenerEvent event = (ListenerEvent) payload;
                        List listeners = null;
                        // The listeners are gathered while holding the registry's monitor and
                        // called after it is released, so listener code never runs under that
                        // lock.
                        synchronized (registry) {
                            Map keyListeners = registry.listenersByKey.get(event.key);
                            if (keyListeners != null) {
                                Collection collection = keyListeners.values();
                                if (collection != null) {
                                    listeners = CollectionUtil.toList(collection);
                                }
                            }
                            if (listeners == null) {
                                // When the key has no map or no values, an empty list turns the
                                // loop below into a no-op.
                                listeners = EmptyListHolder.EMPTY;
                            }
                        }
                        for (Function1 listener : (List<Function1>) listeners) {
                            listener.invoke(event);
                        }
                        return Unit.INSTANCE;
                    }
                case 13:
                    return OverlayRenderer.drawOn((OverlayRenderer) this.target, (Canvas) payload);
                case 14:
                    {
                        ModalHost host = (ModalHost) this.target;
                        CloseRequest request = (CloseRequest) payload;
                        // Closing by the back key needs a listener. Its binding forwards the
                        // request to ReactModalHostManager with the dispatcher, context and host
                        // it captured, and Errors.fail is reached when no listener is set.
                        RequestCloseListener listener = host.requestCloseListener;
                        Object result = null;
                        if (listener != null) {
                            CloseHandlerBinding binding = (CloseHandlerBinding) listener;
                            ReactModalHostManager.b(binding.dispatcher, binding.context, binding.host, request);
                            result = Unit.INSTANCE;
                        } else {
                            Errors.fail("onRequestClose callback must be set if back key is expected to close the modal");
                        }
                        return result;
                    }
                case 15:
                    {
                        TypeInfo typeInfo = (TypeInfo) this.target;
                        ConverterProvider provider = (ConverterProvider) payload;
                        // Maps each reflected property that carries a Field annotation to a
                        // PropertyBinding, and properties without one are omitted. The annotations
                        // are searched by instanceof rather than by class equality.
                        ArrayList<ReflectedProperty> properties =
                                PropertyFilter.properties(ClassReflection.members(typeInfo.type.classifier()));
                        ArrayList pairs = new ArrayList<>();
                        for (ReflectedProperty property : properties) {
                            Iterator<Annotation> iterator = property.getAnnotations().iterator();
                            Annotation annotation;
                            do {
                                if (!iterator.hasNext()) {
                                    annotation = null;
                                    break;
                                }
                                annotation = iterator.next();
                            } while (!(annotation instanceof Field));
                            Field field = (Field) annotation;
                            Pair pair;
                            if (field != null) {
                                ValueConverter converter = provider.obtain(TypeInfos.of(property.getReturnType()));
                                String key = field.key();
                                // A key that StringChecks.isBlank reports as blank is replaced by
                                // the property name.
                                if (StringChecks.isBlank(key)) {
                                    key = null;
                                }
                                if (key == null) {
                                    key = property.getName();
                                }
                                // The annotations are scanned again from the start, and required
                                // is true only when a MandatoryField annotation is also present.
                                Iterator<Annotation> mandatoryIterator = property.getAnnotations().iterator();
                                Annotation mandatory;
                                do {
                                    if (!mandatoryIterator.hasNext()) {
                                        mandatory = null;
                                        break;
                                    }
                                    mandatory = mandatoryIterator.next();
                                } while (!(mandatory instanceof MandatoryField));
                                boolean required = mandatory != null;
                                PropertyBinding binding = new PropertyBinding(converter, key, required);
                                pair = new Pair<>(property, binding);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                pairs.add(pair);
                            }
                        }
                        return MapUtils.toMap(pairs);
                    }
                case 16:
                    {
                        // Runs the scanner's orientation step on the image at uri and returns a
                        // map of turn, scores, confidence and abstain. A missing model, a failed
                        // shape query or a zero value at shape index 24 all end in the same
                        // ScanException.
                        ScannerEngine engine = (ScannerEngine) this.target;
                        String uri = (String) payload;
                        ModelHandle model = (ModelHandle) engine.modelLoader.invoke();
                        if (model != null) {
                            long pointer = model.pointer;
                            DocScannerNative scanner = DocScannerNative.INSTANCE;
                            int[] shapes = new int[30];
                            // modelShapes fills the 30-int array, and a non-zero return code means
                            // the query failed.
                            if (scanner.modelShapes(pointer, shapes) != 0) {
                                throw new ScanException(22);
                            }
                            // The element at index 24 of the shapes must be non-zero; otherwise
                            // control falls through to the ScanException at the end.
                            if (ArrayUtils.asList(shapes).subList(24, 28).get(0).intValue() != 0) {
                                engine.bitmapLoader.getClass();
                                SourceImage source = ImageStore.open(uri);
                                try {
                                    int width = source.width;
                                    int height = source.height;
                                    int max = Math.max(width, height);
                                    // Largest power-of-two sample size that keeps the long side at 448 px or more
                                    int sampleSize = 1;
                                    // Example: for a 4000x3000 image, 4000/2, /4 and /8 stay at or
                                    // above 448, while 4000/16 = 250 does not, so sampleSize is 8
                                    // and the decode is about 500x375. A long side under 896 keeps
                                    // sampleSize at 1.
                                    while (true) {
                                        int doubled = sampleSize * 2;
                                        if (max / doubled < 448) {
                                            break;
                                        }
                                        sampleSize = doubled;
                                    }
                                    int sampledWidth = width / sampleSize;
                                    int sampledHeight = height / sampleSize;
                                    // The bitmap is recycled in the inner finally before the
                                    // source is released in the outer one, on both success and
                                    // failure.
                                    Bitmap bitmap = source.decode(true, sampleSize, null);
                                    try {
                                        float[] orientation = new float[7];
                                        // orient fills seven floats. A non-zero return or a
                                        // negative confidence at index 5 rejects the input.
                                        if (scanner.orient(bitmap, pointer, orientation) != 0 || orientation[5] < 0.0F) {
                                            throw new InvalidInputException();
                                        }
                                        // The turn is the float at index 0, truncated toward zero.
                                        Integer turn = (int) orientation[0];
                                        Pair turnPair = new Pair<>("turn", turn);
                                        ArrayList scores = new ArrayList<>(4);
                                        // scoreIndex is incremented before each read, so scores
                                        // holds indexes 1 to 4 and skips the turn at index 0.
                                        int scoreIndex = 0;
                                        while (scoreIndex < 4) {
                                            scoreIndex++;
                                            scores.add(Double.valueOf(orientation[scoreIndex]));
                                        }
                                        Pair scoresPair = new Pair<>("scores", scores);
                                        Double confidence = (double) orientation[5];
                                        Pair confidencePair = new Pair<>("confidence", confidence);
                                        // abstain is true exactly when the float at index 6 is
                                        // non-zero.
                                        boolean decided = orientation[6] == 0.0F;
                                        Pair[] entries = new Pair[4];
                                        entries[0] = turnPair;
                                        entries[1] = scoresPair;
                                        entries[2] = confidencePair;
                                        Boolean abstain = !decided;
                                        entries[3] = new Pair<>("abstain", abstain);
                                        // The resulting map has the keys turn, scores, confidence
                                        // and abstain, in that order.
                                        return MapUtils.mapOf(entries);
                                    } finally {
                                        bitmap.recycle();
                                    }
                                } finally {
                                    source.release();
                                }
                            }
                        }
                        throw new ScanException(22);
                    }
                case 17:
                    {
                        // Validates a request map and runs either a warp or an enhancement on the
                        // image at uri, returning the engine's output string. A missing uri, an
                        // unknown op or a malformed quad throws InvalidInputException.
                        ScannerEngine engine = (ScannerEngine) this.target;
                        Map request = (Map) payload;
                        Object uriValue = request.get("uri");
                        String uri;
                        if (uriValue instanceof String) {
                            uri = (String) uriValue;
                        } else {
                            uri = null;
                        }
                        if (uri == null) {
                            throw new InvalidInputException();
                        }
                        Object operation = request.get("op");
                        String output;
                        // For op "warp", quad must be a list of lists of numbers, and each point
                        // becomes a list of doubles. For example, [[0, 0], [1.5, 2]] becomes
                        // [[0.0, 0.0], [1.5, 2.0]]. The counts of points and coordinates are
                        // passed on as given.
                        if (EqualityUtil.areEqual(operation, "warp")) {
                            Object quadValue = request.get("quad");
                            Iterable quad;
                            if (quadValue instanceof List) {
                                quad = (List) quadValue;
                            } else {
                                quad = null;
                            }
                            if (quad == null) {
                                throw new InvalidInputException();
                            }
                            int pointCount = CollectionUtil.sizeOrDefault(quad, 10);
                            ArrayList points = new ArrayList<>(pointCount);
                            for (Object pointValue : quad) {
                                Iterable point;
                                if (pointValue instanceof List) {
                                    point = (List) pointValue;
                                } else {
                                    point = null;
                                }
                                if (point == null) {
                                    throw new InvalidInputException();
                                }
                                int coordinateCount = CollectionUtil.sizeOrDefault(point, 10);
                                ArrayList coordinates = new ArrayList<>(coordinateCount);
                                for (Object coordinateValue : point) {
                                    Number number;
                                    if (coordinateValue instanceof Number) {
                                        number = (Number) coordinateValue;
                                    } else {
                                        number = null;
                                    }
                                    if (number == null) {
                                        throw new InvalidInputException();
                                    }
                                    coordinates.add(Double.valueOf(number.doubleValue()));
                                }
                                points.add(coordinates);
                            }
                            output = engine.warp(uri, points, null, null);
                        } else {
                            // Any op other than "warp" or "enhance", including a missing op, is
                            // rejected.
                            if (!EqualityUtil.areEqual(operation, "enhance")) {
                                throw new InvalidInputException();
                            }
                            Object filterValue = request.get("filter");
                            String filter;
                            if (filterValue instanceof String) {
                                filter = (String) filterValue;
                            } else {
                                filter = null;
                            }
                            // A missing or non-string filter is replaced by "" before enhance is
                            // called.
                            if (filter == null) {
                                filter = "";
                            }
                            Object slidersValue = request.get("sliders");
                            Map sliders;
                            if (slidersValue instanceof Map) {
                                sliders = (Map) slidersValue;
                            } else {
                                sliders = null;
                            }
                            // The defaults are brightness 0, contrast 0 and detail 100. A missing
                            // or non-map sliders value reaches SliderValues.read as null.
                            int brightness = SliderValues.read("brightness", 0, sliders);
                            int contrast = SliderValues.read("contrast", 0, sliders);
                            int detail = SliderValues.read("detail", 100, sliders);
                            output = engine.enhance(uri, filter, new EnhanceSettings(brightness, contrast, detail));
                        }
                        return output;
                    }
                default:
                    {
                        // Reports whether the camera supports every requested stream use case. The
                        // answer stays false below API level 33 and when the camera reports a null
                        // or empty use case array.
                        StreamUseCaseChecker checker = (StreamUseCaseChecker) this.target;
                        List specs = (List) payload;
                        CameraInfo info = checker.characteristics;
                        info.getClass();
                        boolean supported = false;
                        if (Build.VERSION.SDK_INT >= 33) {
                            CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                            key.getClass();
                            long[] useCases = (long[]) ((CharacteristicsWrapper) info).get(key);
                            if (useCases != null && useCases.length != 0) {
                                HashSet available = new HashSet<>();
                                // The reported use cases are collected into a set so each spec's
                                // id can be looked up directly.
                                for (long useCase : useCases) {
                                    available.add(useCase);
                                }
                                // True only when every requested stream's use case is supported
                                Iterator iterator = specs.iterator();
                                // Each pass tests one spec, and the loop exits at the first spec
                                // whose use case id is missing, leaving supported false.
                                do {
                                    // Reaching the end with no unsupported use case sets supported.
                                    // An empty spec list therefore counts as supported.
                                    if (!iterator.hasNext()) {
                                        supported = true;
                                        break;
                                    }
                                } while (available.contains(((StreamSpec) iterator.next()).useCase.id));
                            }
                        }
                        return supported;
                    }
            }
        } catch (Throwable thrown) {
            // Everything is caught so that checked exceptions from the branches can leave invoke,
            // which declares none. The caller receives the original exception object.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from callees without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same object is thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
