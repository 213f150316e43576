package com.veltaren.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.di.Injector;
import com.veltaren.android.di.WriteOnceProperty;
import com.veltaren.android.util.CheckInternetAccess;
import com.veltaren.android.util.DeeplinkHelper;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.stubserver.BusinessApiServer;

import io.reactivex.disposables.Disposable;
import okhttp3.Request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Before;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in API server that the app's endpoint setting points at.
 * Robolectric keeps static state between tests while it creates a new application for each, so
 * the process-wide holders are cleared after every test.
 */
public abstract class AppTestSupport {

    /** The connectivity probe is process-wide and keeps its first address, so it gets a server of its own. */
    private static BusinessApiServer probeTarget;

    protected BusinessApiServer server;

    /** The screens of this test's application that are started (they hear the process-wide network state), and those resumed. */
    private final java.util.Set<Activity> startedScreens = new java.util.LinkedHashSet<>();
    private final java.util.Set<Activity> resumedScreens = new java.util.HashSet<>();

    @Before
    public void startServer() throws Exception {
        if (probeTarget == null) {
            probeTarget = new BusinessApiServer(BusinessApiServer.DEFAULT_SEED).start();
            CheckInternetAccess.setBaseUrl(probeTarget.url());
        }
        server = new BusinessApiServer(BusinessApiServer.DEFAULT_SEED).start();
        // Robolectric keeps every Choreographer for the whole run and gives them one vsync, taken by the first one made
        // whichever asked. A screen's first player starts ExoPlayer's process-wide frame-release thread with one of its
        // own: made before the main thread's (a run's first screen resumed, making the player, before it is shown), it
        // takes the main thread's frames for the rest of the run: no layout pass, and nothing posted behind its barrier runs.
        android.view.Choreographer.getInstance();
        prefs().put(UfbDataManager.ENDPOINT, server.url());
        UdemyApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { startedScreens.add(activity); }
            @Override public void onActivityResumed(Activity activity) { resumedScreens.add(activity); }
            @Override public void onActivityPaused(Activity activity) { resumedScreens.remove(activity); }
            @Override public void onActivityStopped(Activity activity) { startedScreens.remove(activity); }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    @After
    public void clearProcessState() throws Exception {
        // Screens a test leaves started go on hearing the process-wide network state: a change in a later test
        // (a probe timing out on a loaded machine) rebuilds their lecture pages, which take the player of the app
        // of the moment and play (or stop) their own lecture on it. They are stopped as the system stops a screen.
        stopStartedScreens();
        // Screen tasks share one process-wide thread: those a test leaves finish before the next test's queue behind them.
        com.veltaren.android.activity.SafeAsyncTask.executor.submit(() -> { }).get(10, java.util.concurrent.TimeUnit.SECONDS);
        server.stop();
        // Jobs a test leaves in its app's queue would run on with the next test's app (the queue injects the app of the moment).
        if (UdemyApplication.getInstance().appComponent != null) {
            Field jobs = com.veltaren.android.job.JobExecuter.class.getDeclaredField("jobManager");
            jobs.setAccessible(true);
            ((com.birbit.android.jobqueue.JobManager) jobs.get(UdemyApplication.getInstance().appComponent.jobExecuter())).stop();
        }
        Field app = Injector.class.getDeclaredField("app$delegate");
        app.setAccessible(true);
        ((WriteOnceProperty<?>) app.get(null)).setValue(null);
        Field prefs = SecurePreferences.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // The captions helper is process-wide too: the players a test leaves would go on switching the next test's captions.
        Field captions = com.veltaren.android.helper.SubtitlesHelper.class.getDeclaredField("instance");
        captions.setAccessible(true);
        captions.set(null, null);
        // So is the models' holder, which would keep the first test's database.
        Field models = com.veltaren.android.dao.ModelInjectHelper.class.getDeclaredField("instance");
        models.setAccessible(true);
        models.set(null, null);
        UdemyAPIConstants.token = null;
        // The app's event bus is the process-wide default one: screens and jobs a test leaves behind
        // would go on getting (and posting) the next test's events.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        DeeplinkHelper.getInstance().takeDeeplink();
        // The connection probe would go on asking this test's stopped server and report no network.
        Field probe = NetworkStatus.class.getDeclaredField("connectionCheck");
        probe.setAccessible(true);
        Disposable running = (Disposable) probe.get(null);
        if (running != null) {
            running.dispose();
        }
        // The process lifecycle is process-wide: this test's application leaves it, in the background.
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        for (Application.ActivityLifecycleCallbacks callbacks : UdemyApplication.getInstance().getActivityLifecycleCallbacks()) {
            if (callbacks instanceof LifecycleObserver) {
                process.removeObserver((LifecycleObserver) callbacks);
            }
        }
        if (process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((LifecycleRegistry) process).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        // Activities a test leaves started would keep the next test from counting as a fresh start.
        Field started = BaseActivity.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.set(null, 0);
        // The next test's application has a download manager of its own, which its first screen starts.
        Field downloads = BaseActivity.class.getDeclaredField("downloadsStarted");
        downloads.setAccessible(true);
        downloads.set(null, false);
        // A click leaves the bound views' listeners off until a posted task turns them on, which a test
        // that ends right after its click never runs: the next test's clicks would be ignored.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** The app goes to the background: its started screens are stopped as the system stops them. */
    protected void stopStartedScreens() {
        for (Activity screen : startedScreens.toArray(new Activity[0])) {
            shadowOf(Looper.getMainLooper()).runPaused(() -> {
                if (resumedScreens.contains(screen)) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performPause");
                }
                ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performStop",
                        ReflectionHelpers.ClassParameter.from(boolean.class, true), ReflectionHelpers.ClassParameter.from(String.class, "stop()"));
            });
        }
    }

    protected static SecurePreferences prefs() {
        return SecurePreferences.getInstance();
    }

    /** Runs the main looper until the activity starts another one, for at most five seconds. */
    protected static Intent awaitNextStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started");
    }
}
