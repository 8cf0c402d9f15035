/*
 * Starts the app under Robolectric the way a device would: launcher() builds the activity the
 * manifest's launcher intent names, and next() builds whatever activity a shown one asked to
 * start. Together they let a test walk the first-run path (guide, "go", home) through real
 * intents. The first launch in each test sees a new Application and clears process-wide leftovers
 * from the previous test: the Volley queue and its threads, the default EventBus and the cached
 * user. Every activity built here keeps its controller in a map, so a test can drive its lifecycle
 * later. awaitFrames() runs animations that post themselves again.
 */
package com.zenvira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.volley.RequestQueue;
import com.zenvira.activity.GuideActivity;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.UserInfo;
import com.zenvira.request.ApiClient;
import com.zenvira.util.ChannelManager;
import com.zenvira.util2.AppCache;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app from its launcher and follows the activities the app itself starts. */
public final class AppStart {

    /** The launcher activity, created from the manifest's launcher intent, in a fresh process (the app's statics empty). */
    public static GuideActivity launcher() {
        // Robolectric makes a new Application for each test, so comparing it with the one seen
        // last separates a test's first launch from later launches in the same test. The reset
        // therefore runs once per test.
        if (app != RuntimeEnvironment.getApplication()) {
            freshProcess();
        }
        // This static would otherwise keep whatever an earlier launch in this JVM put in it.
        ChannelManager.selectedTopics = new ArrayList<>();
        // Resolved from the manifest, so the cast on the return line throws ClassCastException if
        // the launcher entry names another activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvira");
        return (GuideActivity) start(launch);
    }

    /**
     * The Application seen by the last reset. It is static, so it outlives a test and marks whose
     * leftovers the statics hold.
     */
    private static Application app;
    /**
     * That application's Volley queue, kept so the next test can stop it.
     */
    private static RequestQueue queue;

    /**
     * The first launch in a test: ends what the last test's app left running in this JVM. Its Volley replies are
     * dropped and its network threads finished (they would else store the old session in this app's preferences or
     * deliver into this test), and the default EventBus is new (the old one may wait for a main-looper message that
     * Robolectric dropped at the end of an earlier test, and then never delivers on the main thread again), and no user
     * is cached in memory (the last test's user would be taken as signed in).
     */
    private static void freshProcess() {
        // Null only before the first launch in this JVM, when nothing is left to stop.
        if (queue != null) {
            // The predicate accepts every request, so every queued or pending reply is cancelled
            // before the threads are stopped.
            queue.cancelAll(request -> true);
            queue.stop();
            try {
                // Reads Volley's private dispatcher array by reflection; if the field is renamed,
                // the catch below turns the failure into IllegalStateException.
                Field network = RequestQueue.class.getDeclaredField("mDispatchers");
                network.setAccessible(true);
                // One 10-second budget is shared by all dispatchers. Once it passes, the loop
                // moves on instead of hanging the test.
                long end = System.currentTimeMillis() + 10000;
                for (Thread dispatcher : (Thread[]) network.get(queue)) {
                    // a request in flight may swallow stop()'s interrupt; the dispatcher ends at the next one
                    while (dispatcher.isAlive() && System.currentTimeMillis() < end) {
                        dispatcher.interrupt();
                        // The thread is interrupted again every 20 ms until it dies or the
                        // deadline passes.
                        dispatcher.join(20);
                    }
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // a reply that came in after this test's app was made stored the old session in its preferences
            ApiClient.saveSessionId("");
        }
        // The bus and the cached user are reset before the new app and queue are recorded, so
        // nothing from the last test reaches them.
        newEventBus();
        AppCache.setCurrentUser(new UserInfo());
        app = RuntimeEnvironment.getApplication();
        // Taken from the current application, so the next test's reset stops this test's queue.
        queue = MkApplication.getInstance().getRequestQueue();
    }

    /**
     * A new default EventBus: the old one may wait for a main-looper message that Robolectric dropped at the end of
     * an earlier test, and then never deliver on the main thread again.
     */
    static void newEventBus() {
        try {
            // Clearing the private static makes the next EventBus.getDefault() build a new bus;
            // subscribers registered on the old bus are no longer reached.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** First run: the guide's last page, "go", then the home screen the app starts. */
    public static BaseHomeActivity home() {
        return go(guide());
    }

    /** First run: the launcher swiped to the guide's last page, where the home tabs are chosen. */
    public static GuideActivity guide() {
        // The stub market server is started before the launcher, so the guide's first requests
        // have a server to reach.
        Market.start();
        GuideActivity guide = launcher();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Jumps straight to the last page without smooth scrolling; with three pages that is index
        // 2. idle() then runs the page-change work posted on the main looper.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    /** The guide's "go", then the home screen the app starts. */
    public static BaseHomeActivity go(GuideActivity guide) {
        // The click makes the guide start the home activity, and next() builds it from the
        // recorded intent. The cast fails if another activity was started first.
        guide.findViewById(R.id.go).performClick();
        return (BaseHomeActivity) next(guide);
    }

    /** Creates and shows the next activity that the given one started (the oldest not followed yet). */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the started
        // activities in order. The caller must have caused a start first.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Creates and shows the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here, because the class is loaded from the intent's
            // component name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible; record keeps
            // the controller for controller().
            return record(Robolectric.buildActivity(type, intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Like Market.await, for a screen that animates with a task that posts itself again (ultra-ptr's pull-to-refresh
     * header): runs the main looper's due tasks a frame at a time and moves the clock 16 ms between frames, so such a
     * task sees time pass and ends.
     */
    public static void awaitFrames(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This is a wall-clock deadline of 10 seconds, separate from the shadow clock the loop
        // moves forward.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each frame makes tasks due within the next 16 ms runnable. For example, a header
            // reposting itself every 10 ms runs about once or twice per frame.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // The 100-task cap stops a task that posts itself with no delay from spinning forever
            // inside one frame.
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            try {
                // The short real sleep gives background threads, such as network replies, time to
                // progress between frames.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Keyed by the activity instance a test holds, filled by record() for every activity start()
     * builds.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private static <T extends Activity> ActivityController<T> record(ActivityController<T> controller) {
        controllers.put(controller.get(), controller);
        return controller;
    }

    /** The lifecycle of an activity started here, e.g. to hand a singleTask activity its new intent as the system does. */
    public static ActivityController<?> controller(Activity activity) {
        // Returns null for activities not built through start(), for example one built directly
        // with Robolectric.buildActivity.
        return controllers.get(activity);
    }

    private AppStart() {
    }
}
