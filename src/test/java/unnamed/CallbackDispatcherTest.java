/*
 * Robolectric tests of CallbackDispatcher, where the id passed at construction picks the case that
 * invoke runs with its one argument. The tests cover the cases that hand the argument to a
 * receiver method, the cropper's camera or gallery pick, ordered event processing in which
 * launches start without dispatch, and the command queue's barrier, priority and pruning rules.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import com.canhub.cropper.CropImageActivity;

import expo.modules.kotlin.jni.JavaCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    private static Object invoke(int id, Object receiver, Object argument) {
        // The receiver serves both as the target and, through getClass, as its class. The name,
        // descriptor and other constructor values are the same in every test; only id changes.
        return new CallbackDispatcher(1, receiver, receiver.getClass(), "f", "f(Ljava/lang/Object;)Ljava/lang/Object;", 0, id).invoke(argument);
    }

    @Test
    public void handOnCasesGiveTheArgumentToTheReceiver() {
        // Case 0 with a ResourceLoader must give a non-null result for this resource name.
        assertNotNull(invoke(0, new ResourceLoader(), "robolectric.properties"));
        Identifier name = new Identifier();
        // Cases 2 and 6 return what the receiver's method returns, which these lambdas make the
        // argument itself.
        assertSame(name, invoke(2, (ScopeOwner) id -> id, name));
        ScopeOwner owner = id -> null;
        ScopeKey key = new ScopeKey();
        // Case 3 builds a ScopeEntry that holds the receiver as owner and the argument as key.
        ScopeEntry entry = (ScopeEntry) invoke(3, owner, key);
        assertSame(owner, entry.owner);
        assertSame(key, entry.key);
        Request request = new Request() {};
        assertSame(request, invoke(6, (RequestHandler) r -> r, request));
        MemberScope scope = new MemberScope() {
            public Object lookup(Identifier id) { return id; }
            public Collection lookupAll(Identifier id) { return List.of(id, id); }
        };
        assertSame(name, invoke(7, scope, name));
        // Case 7 goes through the scope's single lookup; case 8 goes through lookupAll and returns
        // that collection.
        assertEquals(List.of(name, name), invoke(8, scope, name));
        List<Object> got = new ArrayList<>();
        RuntimeException error = new RuntimeException();
        invoke(5, (ErrorSink) got::add, error);
        invoke(9, new JavaCallback(v -> { got.add(v); return Unit.INSTANCE; }), "js");
        invoke(10, (ResultPromise) got::add, "done");
        // Cases 5, 9 and 10 pass the value to an error sink, a JavaCallback and a promise; got
        // records all three in call order.
        assertEquals(List.of(error, "js", "done"), got);
    }

    @Test
    public void cropperPickStartsCameraIntoNewCacheFileOrGallery() {
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class).create().get();
        // With CAMERA, case 1 creates a cache file whose name starts with tmp_image_file, keeps
        // its uri in the activity's C0 field, and starts an image capture intent that writes to
        // it.
        invoke(1, activity, ImageSource.CAMERA);
        File[] files = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("tmp_image_file"));
        assertEquals(files[0].getName(), activity.C0.getLastPathSegment());
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(activity.C0, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        invoke(1, activity, ImageSource.GALLERY);
        assertEquals("image/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void eventsRunInOrderWithLaunchesStartedUndispatched() {
        List<Runnable> neverRun = new ArrayList<>();
        List<Object> order = new ArrayList<>();
        // The scope's executor only stores runnables and never runs them, so anything that reaches
        // order got there without dispatch.
        EventProcessor processor = new EventProcessor(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from((Executor) neverRun::add))) {
            public void process(Object payload) { order.add(payload); }
        };
        // A direct event, a launch, an event of neither kind and another direct event give the
        // output a, b, c. The launch ran in place, and the plain event added nothing.
        List<Event> events = Arrays.asList(new DirectEvent("a"), new LaunchEvent(c -> { order.add("b"); return Unit.INSTANCE; }),
                new Event() {}, new DirectEvent("c"));
        invoke(4, processor, events);
        assertEquals(List.of("a", "b", "c"), order);
    }

    @Test
    public void queueDropsBeforeLastBarrierAndPrunesSuperseded() {
        PendingResult dropped = new PendingResult(), barrierDone = new PendingResult(), first = new PendingResult(), last = new PendingResult();
        GroupCommand droppedGroup = new GroupCommand(new GroupCommand.Owner("g"), List.of(new IdKey("m")));
        BarrierCommand barrier = new BarrierCommand(barrierDone);
        KeyedCommand firstA = new KeyedCommand("a", first), lastA = new KeyedCommand("a", last);
        PriorityCommand p1 = new PriorityCommand(), p2 = new PriorityCommand();
        List<Command> commands = new ArrayList<>(List.of(new KeyedCommand("x", dropped), droppedGroup, p1, barrier, firstA, p2, lastA));
        // Case 11 edits the list in place.
        invoke(11, new CommandQueue(), commands);
        // The priority commands went to the front, so the barrier dropped them too.
        assertEquals(List.of(barrier, lastA), commands);
        barrierDone.complete("barrier");
        last.complete("a");
        // A removed command gets the result of the command that displaced it: dropped takes the
        // barrier's result, and the earlier key a command takes the later one's.
        assertEquals("barrier", dropped.get());
        assertEquals("a", first.get());
        // A group removed by the barrier has its owner completed with null.
        assertNull(droppedGroup.owner.result.get());

        // Without a barrier: priority first in their order; a group is pruned by a later command for its member.
        GroupCommand group = new GroupCommand(new GroupCommand.Owner("g2"), List.of(new IdKey("m")));
        KeyedCommand member = new KeyedCommand("m", new PendingResult());
        commands = new ArrayList<>(List.of(group, p1, member, p2));
        invoke(11, new CommandQueue(), commands);
        // The priority commands move ahead in their order, and the group is gone because a command
        // for its member m came after it.
        assertEquals(List.of(p1, p2, member), commands);
        assertNull(group.owner.result.get());

        // A later group with another owner and other members prunes nothing; one with the same owner does.
        GroupCommand other = new GroupCommand(new GroupCommand.Owner("g3"), List.of(new IdKey("n")));
        GroupCommand again = new GroupCommand(new GroupCommand.Owner("g3"), List.of(new IdKey("k")));
        commands = new ArrayList<>(List.of(group, other, again));
        invoke(11, new CommandQueue(), commands);
        // group (owner g2, member m) survives because neither later group shares its owner or
        // member; other is pruned by again, which has the same owner, g3.
        assertEquals(List.of(group, again), commands);
    }
}
