/*
 * Wraps a bound receiver as a one-argument function. invoke chooses a branch by dispatchId, casts
 * the argument and the receiver to that branch's types, and returns either the receiver's answer
 * or Unit after side effects. The branches cover a static resource load, preparing a crop screen's
 * image source, scope, member and request lookups, and event, error and promise forwarding. They
 * also rewrite a command list in place, reordering, trimming and pruning it, and handle
 * document-scanner frames, sharing capture state with a detector under its lock. Any Throwable
 * leaves invoke unwrapped, so checked exceptions reach the caller unchanged.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.canhub.cropper.CropImageActivity;

import expo.modules.kotlin.jni.JavaCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher extends BoundFunctionReference implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 11 have their own cases, and any other value falls
     * through to the frame-result branch.
     */
    public final int dispatchId;

    /**
     * The first six arguments go to BoundFunctionReference. Every branch casts the receiver kept
     * there to its own type, so the id and the receiver must match or the cast throws
     * ClassCastException.
     */
    public CallbackDispatcher(int arity, Object receiver, Class owner, String name, String desc, int flags, int dispatchId) {
        super(arity, receiver, owner, name, desc, flags);
        this.dispatchId = dispatchId;
    }

    /**
     * p is cast to the type the chosen branch expects, and a mismatch throws ClassCastException.
     * The catch at the end rethrows it unchanged.
     */
    @Override
    public final Object invoke(Object p) {
        try {
            switch (this.dispatchId) {
                case 0: {
                    String key = (String) p;
                    // The getClass calls on arguments and receivers in this method serve only as
                    // null checks: they throw NullPointerException before any work is done.
                    key.getClass();
                    ((ResourceLoader) this.receiver).getClass();
                    // load is static, so the receiver is only null-checked here.
                    return ResourceLoader.load(key);
                }
                case 1: {
                    ImageSource source = (ImageSource) p;
                    source.getClass();
                    final CropImageActivity cropImageActivity = (CropImageActivity) this.receiver;
                    cropImageActivity.getClass();
                    final int ordinal = source.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            Errors.noWhenBranchMatched();
                            return null;
                        }
                        cropImageActivity.D0.a("image/*");
                    } else {
                        // createTempFile already creates an empty file in the cache directory, so
                        // createNewFile normally returns false. Its checked IOException leaves
                        // through sneakyThrow.
                        final File file = File.createTempFile("tmp_image_file", ".png", cropImageActivity.getCacheDir());
                        file.createNewFile();
                        // deleteOnExit removes the file only when the JVM terminates normally.
                        file.deleteOnExit();
                        Uri uri = cropImageActivity.C0 = FileUriHelper.getUriForFile(cropImageActivity, file);
                        cropImageActivity.E0.a(uri);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    Identifier identifier = (Identifier) p;
                    identifier.getClass();
                    return ((ScopeOwner) this.receiver).resolve(identifier);
                }
                case 3: {
                    ScopeKey scopeKey = (ScopeKey) p;
                    scopeKey.getClass();
                    return new ScopeEntry((ScopeOwner) this.receiver, scopeKey);
                }
                case 4: {
                    List events = (List) p;
                    events.getClass();
                    final EventProcessor processor = (EventProcessor) this.receiver;
                    processor.getClass();
                    // Events are handled in list order. A DirectEvent payload is processed
                    // synchronously, and a LaunchEvent starts a coroutine in the processor's scope
                    // with UNDISPATCHED, so the coroutine runs on the current thread until its
                    // first suspension. Any other event type is skipped.
                    for (Event event : (List<Event>) events) {
                        if (event instanceof DirectEvent) {
                            processor.process(((DirectEvent) event).payload);
                        } else {
                            if (!(event instanceof LaunchEvent)) {
                                continue;
                            }
                            Coroutines.launch(processor.scope, null, StartMode.UNDISPATCHED, new SuspendBlock((LaunchEvent) event, null, 12), 1);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // This branch and those for ids 9 and 10 forward p without a null check.
                case 5:
                    ((ErrorSink) this.receiver).onError((Throwable) p);
                    return Unit.INSTANCE;
                case 6: {
                    Request request = (Request) p;
                    request.getClass();
                    return ((RequestHandler) this.receiver).handle(request);
                }
                case 7: {
                    Identifier identifier = (Identifier) p;
                    identifier.getClass();
                    return ((MemberScope) this.receiver).lookup(identifier);
                }
                case 8: {
                    Identifier identifier = (Identifier) p;
                    identifier.getClass();
                    return ((MemberScope) this.receiver).lookupAll(identifier);
                }
                case 9:
                    ((JavaCallback) this.receiver).f(p);
                    return Unit.INSTANCE;
                case 10:
                    ((ResultPromise) this.receiver).resolve(p);
                    return Unit.INSTANCE;
                // Mutates the given list in place, so the list must be mutable. The three passes
                // run in order, and each works on the list the previous one left.
                case 11: {
                    List commands = (List) p;
                    commands.getClass();
                    ((CommandQueue) this.receiver).getClass();
                    // Priority commands move to the front, keeping their relative order.
                    final ArrayList prioritized = new ArrayList<>();
                    Iterator iterator = commands.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (next instanceof PriorityCommand) {
                            prioritized.add(next);
                        }
                    }
                    // removeAll drops every element equal to a collected one, and the collected
                    // commands are then inserted at index 0 in reverse. Example: [a, P1, b, P2]
                    // becomes [a, b], and inserting P2 and then P1 at the front gives [P1, P2, a,
                    // b].
                    commands.removeAll(prioritized);
                    List reordered;
                    // With zero or one priority command, reversing would change nothing, so the
                    // list is only copied.
                    if (prioritized.size() <= 1) {
                        reordered = CollectionUtil.toList(prioritized);
                    } else {
                        reordered = CollectionUtil.toMutableList(prioritized);
                        Collections.reverse(reordered);
                    }
                    for (Command command : (List<Command>) reordered) {
                        commands.add(0, command);
                    }
                    // Everything before the last barrier is dropped.
                    final ListIterator listIterator = commands.listIterator(commands.size());
                    int barrierIndex;
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            barrierIndex = -1;
                            break;
                        }
                        if (listIterator.previous() instanceof BarrierCommand) {
                            barrierIndex = listIterator.nextIndex();
                            break;
                        }
                    }
                    // A barrier at index 0, or no barrier at all, leaves the list unchanged.
                    // Example: [k1, g1, B, k2] gives barrierIndex 2, and removing twice from the
                    // front leaves [B, k2].
                    if (barrierIndex > 0) {
                        final Object value = commands.get(barrierIndex);
                        value.getClass();
                        final BarrierCommand barrier = (BarrierCommand) value;
                        for (int k = 0; k < barrierIndex; ++k) {
                            final Command remove = (Command) commands.remove(0);
                            PendingResult pending;
                            if (remove instanceof KeyedCommand) {
                                pending = ((KeyedCommand) remove).pending;
                            } else if (remove instanceof BarrierCommand) {
                                pending = ((BarrierCommand) remove).pending;
                            } else {
                                pending = null;
                            }
                            if (pending != null) {
                                // The pending result of each dropped keyed or barrier command is
                                // handed to an action registered on the surviving barrier's
                                // pending result.
                                barrier.pending.whenDone(new IndexedAction(19, pending));
                            }
                            // A dropped group completes its owner with null.
                            if (remove instanceof GroupCommand) {
                                ((GroupCommand) remove).owner.complete(null);
                            }
                        }
                    }
                    // Commands superseded by a later command are pruned.
                    final LinkedHashSet prunedIndices = new LinkedHashSet<>();
                    Iterator commandIterator = commands.iterator();
                    int index = 0;
                    while (commandIterator.hasNext()) {
                        final int nextIndex = index + 1;
                        final Command command = (Command) commandIterator.next();
                        Integer prunerIndex;
                        search: {
                            // A group's id set is its members plus its owner's id. A later keyed
                            // command whose key is in that set prunes it, as does a later group
                            // with the same owner or the same id set. Only the nearest later
                            // pruner is recorded.
                            if (command instanceof GroupCommand) {
                                GroupCommand group = (GroupCommand) command;
                                String id = group.owner.id;
                                Set ids = CollectionUtil.toSet(CollectionUtil.plus(group.members, new IdKey(id)));
                                final int size = commands.size();
                                for (int l = nextIndex; l < size; l++) {
                                    final Command later = (Command) commands.get(l);
                                    boolean prunes;
                                    if (later instanceof KeyedCommand) {
                                        String laterKey = ((KeyedCommand) later).key;
                                        prunes = ids.contains(new IdKey(laterKey));
                                    } else if (later instanceof GroupCommand) {
                                        GroupCommand laterGroup = (GroupCommand) later;
                                        String laterId = laterGroup.owner.id;
                                        Set laterIds = CollectionUtil.toSet(CollectionUtil.plus(laterGroup.members, new IdKey(laterId)));
                                        // areEqual compares the owner ids, and equals compares the
                                        // two id sets as sets, so member order and duplicates do
                                        // not matter.
                                        prunes = EqualityUtil.areEqual(id, laterId) || ids.equals(laterIds);
                                    } else {
                                        prunes = false;
                                    }
                                    if (prunes) {
                                        prunerIndex = l;
                                        break search;
                                    }
                                }
                            } else if (command instanceof KeyedCommand) {
                                final int size = commands.size();
                                for (int l = nextIndex; l < size; l++) {
                                    final Command later = (Command) commands.get(l);
                                    // A keyed command is pruned only by a later keyed command with
                                    // an equal key. Example: [k(a), k(b), k(a)] marks index 0,
                                    // which is pruned by index 2.
                                    if (later instanceof KeyedCommand && EqualityUtil.areEqual(((KeyedCommand) later).key, ((KeyedCommand) command).key)) {
                                        prunerIndex = l;
                                        break search;
                                    }
                                }
                            }
                            // Commands that are neither groups nor keyed, and commands with no
                            // matching later command, get no pruner.
                            prunerIndex = null;
                        }
                        if (prunerIndex != null) {
                            final Command pruner = (Command) commands.get(prunerIndex);
                            Log.d("CXCP", command + " is pruned by " + pruner);
                            prunedIndices.add(index);
                            // The pruner's pending result gets an action for the pruned command
                            // only when both commands are keyed.
                            if (command instanceof KeyedCommand && pruner instanceof KeyedCommand) {
                                ((KeyedCommand) pruner).pending.whenDone(new IndexedAction(20, (KeyedCommand) command));
                            }
                        }
                        index = nextIndex;
                    }
                    final ArrayList pruned = new ArrayList<>();
                    for (Number position : (List<Number>) CollectionUtil.sorted(prunedIndices)) {
                        // Each removal shifts later elements left, so each sorted position is
                        // reduced by the number already removed. Example: {1, 3} removes position
                        // 1 and then position 3 - 1 = 2.
                        pruned.add(commands.remove(position.intValue() - pruned.size()));
                    }
                    for (Command command : (ArrayList<Command>) pruned) {
                        if (command instanceof GroupCommand) {
                            ((GroupCommand) command).owner.complete(null);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Frame-result branch, also reached by any unlisted dispatchId. It runs three
                // steps in sequence: state and capture bookkeeping, an overlay update, and a
                // results-per-second report.
                default: {
                    FrameResult frame = (FrameResult) p;
                    frame.getClass();
                    final DocScannerFrameProcessor receiver = (DocScannerFrameProcessor) this.receiver;
                    receiver.getClass();
                    final FramePipeline pipeline = receiver.pipeline;
                    final String state = frame.state;
                    pipeline.getClass();
                    state.getClass();
                    // The pipeline listener fires only when the state string changes, not on every
                    // frame.
                    if (!state.equals((String) pipeline.state)) {
                        pipeline.state = state;
                        pipeline.listener.invoke(state);
                    }
                    final FrameDetector detector = receiver.detector;
                    detector.getClass();
                    final Object lock = detector.lock;
                    CaptureSession ready = null;
                    capture: {
                        CaptureSession created;
                        // Corner storage and every decision about the pending capture happen under
                        // the detector's lock. Launching the capture task and delivering a ready
                        // session happen after the lock is released.
                        synchronized (lock) {
                            final float[] corners = frame.corners;
                            // Only an array of exactly eight values replaces lastQuad; any other
                            // length keeps the previous one.
                            if (corners.length == 8) {
                                detector.lastQuad = corners;
                            }
                            // Capture stops when the frame is aborted, or when its state is
                            // neither hold nor capture and no capture was requested. holding is
                            // then cleared, and a disposable, unconfirmed pending session is
                            // dropped, marked discarded and has its file deleted. A confirmed
                            // session is kept.
                            if (frame.aborted || !EqualityUtil.areEqual(frame.state, "hold") && !EqualityUtil.areEqual(frame.state, "capture") && !frame.captureRequested) {
                                detector.holding = false;
                                final CaptureSession pending = (CaptureSession) detector.pendingCapture;
                                if (pending != null && (pending.disposable && !pending.confirmed)) {
                                    detector.pendingCapture = null;
                                    pending.discarded = true;
                                    final File file = pending.file;
                                    if (file != null) {
                                        file.delete();
                                    }
                                }
                                break capture;
                            }
                            // When canCapture returns false, the same discard applies, but holding
                            // keeps its current value.
                            if (!(Boolean) ((BooleanProvider) detector.canCapture).invoke()) {
                                final CaptureSession pending = (CaptureSession) detector.pendingCapture;
                                if (pending != null && (pending.disposable && !pending.confirmed)) {
                                    detector.pendingCapture = null;
                                    pending.discarded = true;
                                    final File file = pending.file;
                                    if (file != null) {
                                        file.delete();
                                    }
                                }
                                break capture;
                            }
                            // While holding is set, frames change nothing further until a stopping
                            // frame clears it.
                            if (detector.holding) {
                                break capture;
                            }
                            CaptureSession pending = (CaptureSession) detector.pendingCapture;
                            // A confirmed session is never reused; a new disposable session
                            // replaces it. created records only newly made sessions, so a capture
                            // task is launched once per session.
                            if (pending == null || pending.confirmed) {
                                pending = null;
                            }
                            if (pending == null) {
                                pending = new CaptureSession(true);
                                detector.pendingCapture = pending;
                                created = pending;
                            } else {
                                created = null;
                            }
                            // A requested capture confirms the session, stores the quad only if it
                            // has eight values, and sets holding. The session is delivered below
                            // only if its image is already ready.
                            if (frame.captureRequested) {
                                pending.confirmed = true;
                                final float[] requestedCorners = frame.corners;
                                pending.quad = requestedCorners.length != 8 ? null : requestedCorners;
                                detector.holding = true;
                                if (pending.imageReady) {
                                    ready = pending;
                                }
                            }
                        }
                        if (created != null) {
                            final ControllerTask launcher = detector.launcher;
                            final CaptureCallback callback = new CaptureCallback(detector, 0, created);
                            final DocScannerCameraController host = launcher.controller;
                            final DocScannerFrameProcessor owningSession = (DocScannerFrameProcessor) launcher.payload;
                            // The file goes in a doc-scanner folder under the controller's cache
                            // directory, and the task runs on the controller's main executor with
                            // the owning session's index.
                            final File directory = new File(host.context.getCacheDir(), "doc-scanner");
                            final int index = owningSession.index;
                            host.mainExecutor.execute(new CaptureTask(host, index, callback, directory, 2));
                        }
                        if (ready != null) {
                            detector.deliver(ready);
                        }
                    }
                    final PreviewTransform frameTransform = receiver.frameTransform;
                    // An overlay is posted only when there are eight values and a transform. Each
                    // value is shifted by 0.5 into a new array, leaving the frame's array
                    // untouched. busy records that an overlay was posted, so a single reset is
                    // posted when the overlay corners disappear.
                    if (frame.overlayCorners.length == 8 && frameTransform != null) {
                        final float[] array = new float[8];
                        for (int j = 0; j < 8; ++j) {
                            array[j] = frame.overlayCorners[j] + 0.5f;
                        }
                        receiver.busy = true;
                        final DocScannerCameraController owner = receiver.owner;
                        DocScannerCameraController.postCallback(owner, receiver.index, new BackgroundTask(owner, frameTransform, array, 2));
                    } else if (receiver.busy) {
                        receiver.busy = false;
                        final DocScannerCameraController owner = receiver.owner;
                        DocScannerCameraController.postCallback(owner, receiver.index, new OverlayReset(owner, 0));
                    }
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    // A zero lastFrameTime marks the first frame, which opens the first one-second
                    // window.
                    if (receiver.lastFrameTime == 0L) {
                        receiver.lastFrameTime = elapsedRealtime;
                    }
                    // The count includes this frame. After at least 1000 ms the rate is count ×
                    // 1000 / elapsed, and the window restarts at 0. Example: 30 results over 1200
                    // ms report 25.0.
                    final int count = ++receiver.resultCount;
                    final long elapsed = elapsedRealtime - receiver.lastFrameTime;
                    if (elapsed >= 1000L) {
                        receiver.lastFrameTime = elapsedRealtime;
                        receiver.resultCount = 0;
                        final DocScannerCameraController owner = receiver.owner;
                        DocScannerCameraController.postCallback(owner, receiver.index, new FpsReport(owner, count * 1000.0 / elapsed));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only satisfies the compiler, and
            // the caught Throwable propagates as the same object.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from temp file creation) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it does no runtime check and cannot fail by itself.
        throw (T) thrown;
    }
}
