/*
 * Maps many callback interfaces from media playback, Firebase, Crashlytics, Instabug, Braze and
 * Branch onto one class. The kind picks what each callback does, and target is the object it acts
 * on. Each override casts target, and often its argument, to the type its kind needs, so a wrong
 * kind and target pairing throws ClassCastException when called, not when built. Most overrides
 * forward to a method on target. A few carry their own logic: display frame timing,
 * push-subscription sync at launch, screen-recording events and report-file cleanup.
 */
package androidx.core.view.inputmethod

import android.content.Context
import android.graphics.Canvas
import android.util.Pair
import android.view.Display
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.b
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import bo.app.n1
import com.braze.enums.NotificationSubscriptionType
import com.braze.models.cards.ICardListener
import com.braze.ui.feed.view.BaseFeedCardView
import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.common.collect.ImmutableList
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.instabug.apm.di.g
import com.instabug.bug.BugReporting
import com.instabug.bug.c
import com.instabug.bug.view.reporting.h
import com.instabug.library.InstabugState
import com.instabug.library.apichecker.VoidRunnable
import com.instabug.library.core.eventbus.AutoScreenRecordingEventBus
import com.instabug.library.instacapture.screenshot.RootViewInfo
import com.instabug.library.internal.video.InternalAutoScreenRecorderHelper
import com.instabug.library.internal.video.ScreenRecordingEvent
import com.instabug.library.internal.video.ScreenRecordingServiceAction.CustomeActions
import com.instabug.library.model.f
import com.instabug.library.model.session.SessionState
import com.instabug.library.screenshot.ExtraScreenshotHelper
import com.instabug.library.screenshot.ScreenshotCaptureService
import com.instabug.library.sessionreplay.monitoring.A
import com.instabug.library.sessionreplay.monitoring.a0
import com.instabug.library.sessionreplay.monitoring.m
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.FragmentLifeCycleEvent
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.DeviceStateProvider
import com.veltaren.android.SplashActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.functions.Predicate
import io.reactivexport.functions.n
import io.reactivexport.internal.disposables.d
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import timber.log.Timber

// Callback adapter whose behaviour is selected by kind; target is the object each callback works on.
class a(
    val target: Any?,
    val kind: Int
) : InputConnectionCompat.OnCommitContentListener, DefaultTrackSelector.TrackInfo.Factory,
    VideoFrameReleaseHelper.DisplayHelper.Listener, BinarySearchSeeker.SeekTimestampConverter,
    Consumer, ICardListener, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler,
    Continuation, SuccessContinuation, Transformer, g, VoidRunnable, io.reactivexport.functions.Consumer,
    h, n, com.instabug.library.util.g, OnCompleteListener, ComponentFactory, Predicate,
    Branch.BranchReferralInitListener {
    /**
     * Multiplies timeUs by the metadata's e field before dividing by 1,000,000, so the fraction is
     * not truncated early. With e = 44100 and timeUs = 500000 the product gives 22050, which goes
     * to Util.j together with 0 and j - 1.
     */
    override fun b(timeUs: Long): Long {
        val flacStreamMetadata = target as FlacStreamMetadata
        return Util.j(
            (flacStreamMetadata.e * timeUs) / 1000000,
            0L,
            flacStreamMetadata.j - 1
        )
    }

    /**
     * Continues the chain with a task that Tasks.e builds from the target FetchResponse.
     */
    override fun c(result: Any?): Task<*> {
        val response = target as ConfigFetchHandler.FetchResponse
        val configContainer = result as ConfigContainer?
        val k = ConfigFetchHandler.k
        return Tasks.e(response)
    }

    override fun e(task: Task<*>) {
        val kind = this.kind
        // Kind 0 hands off to n1.b, and kind 1 reports a Play in-app review result to a survey
        // listener. Every other kind calls onComplete on its target.
        when (kind) {
            0 -> {
                n1.b(target as n1, task)
                return
            }
            1 -> {
                val reviewListener = target as com.instabug.survey.a
                try {
                    // When p() is true, the task's l() value goes to the listener's b as a
                    // ReviewInfo. Otherwise l() is folded into an exception message and passed to
                    // a, so the listener hears back either way.
                    if (task.p()) {
                        reviewListener.b(task.l() as ReviewInfo?)
                    } else {
                        val str = "GooglePlay in-app review task did not succeed, result: "
                        reviewListener.a(Exception(str + task.l()))
                    }
                } catch (e: Exception) {
                    // An exception from the task or the listener is logged under the IBG-Surveys
                    // tag and does not escape the callback.
                    b.y(e, StringBuilder("Couldn't get GooglePlay in-app review request result"), "IBG-Surveys")
                }
                return
            }
            else -> {
                (target as com.instabug.survey.b).onComplete()
                return
            }
        }
    }

    override fun f(provider: Provider<*>) {
        val logger = Logger.a
        // Kind 11 fills the native-component proxy. Every other kind registers the target as a
        // rollouts listener on the remote config interop that the provider yields.
        if (this.kind != 11) {
            val listener = target as CrashlyticsRemoteConfigListener
            (provider.get() as FirebaseRemoteConfigInterop).a(listener)
            logger.b("Registering RemoteConfig Rollouts subscriber", null)
            return
        }
        val crashlyticsNativeComponentDeferredProxy = target as CrashlyticsNativeComponentDeferredProxy
        val sessionFileProvider = CrashlyticsNativeComponentDeferredProxy.c
        logger.b("Crashlytics native component now available.", null)
        val component =
            provider.get() as CrashlyticsNativeComponent?
        crashlyticsNativeComponentDeferredProxy.b.set(component)
    }

    /**
     * Passes the target as the Parameters to DefaultTrackSelector.i for each track group.
     */
    override fun g(index: Int, group: TrackGroup, support: IntArray): List<*>? {
        return DefaultTrackSelector.i(
            index,
            group,
            target as DefaultTrackSelector.Parameters,
            support
        )
    }

    override fun h(value: Any?) {
        val monitor = target as A
        val event = value as m
        // Wraps the monitor and the event in an a0 task and submits it through monitor.a.i under
        // the name sr-monitoring-store-exec. It does not act on the event here.
        val storeTask = a0(monitor, event)
        monitor.a.i(storeTask, "sr-monitoring-store-exec")
    }

    override fun i() {
        BaseFeedCardView.b(target as BaseFeedCardView)
    }

    public override fun invoke(): Any? {
        return DeviceStateProvider.f(target as Context)
    }

    override fun j(display: Display?) {
        val videoFrameReleaseHelper = target as VideoFrameReleaseHelper
        if (display != null) {
            // Turns the refresh rate in hertz into a frame period in nanoseconds: 60 Hz gives
            // 16,666,666, and l takes 80 percent of that, 13,333,333. k must be set first because
            // l is derived from it.
            videoFrameReleaseHelper.k = (1.0E9 / display.refreshRate).toLong()
            videoFrameReleaseHelper.l = (videoFrameReleaseHelper.k * 80) / 100
            return
        }
        // Without a display, both fields get the same fixed negative value instead of a computed
        // period.
        Log.h("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        videoFrameReleaseHelper.k = -9223372036854775807L
        videoFrameReleaseHelper.l = -9223372036854775807L
    }

    /**
     * Branch session-init callback for the splash screen. An error is only logged, push
     * subscription is then synced from the system notification settings, and Branch data is
     * handled only while the activity is resumed.
     */
    override fun k(jSONObject: JSONObject?, branchError: BranchError?) {
        val splashActivity = target as SplashActivity
        if (branchError != null) {
            val args = arrayOfNulls<Any?>(0)
            Timber.a.a(branchError.a, *args)
        }
        val notifications = splashActivity.notifications
        val notificationManager = notifications.notificationManager
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
        val notificationChannel = notificationManager.getNotificationChannel("com_appboy_default_notification_channel")
        var specialOffersBlocked = false
        // A channel counts as blocked only if it exists and its importance is 0, which is
        // NotificationManager.IMPORTANCE_NONE. A missing channel counts as allowed.
        val defaultChannelBlocked = notificationChannel != null && notificationChannel.importance == 0
        val specialOffersNotificationChannel = notificationManager.getNotificationChannel("SPECIAL_OFFERS")
        if (specialOffersNotificationChannel != null && specialOffersNotificationChannel.importance == 0) {
            specialOffersBlocked = true
        }
        // The user is subscribed only when app notifications are on and neither the default
        // channel nor SPECIAL_OFFERS is blocked. Blocking either one alone makes the user
        // unsubscribed.
        val subscribed = areNotificationsEnabled && !defaultChannelBlocked && !specialOffersBlocked
        val brazeUser = notifications.brazeUser
        if (subscribed) {
            // With no Braze user, only the local push flag changes.
            if (brazeUser != null) {
                brazeUser.setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED)
            }
            notifications.setPushEnabled(true)
        } else if (!areNotificationsEnabled || !subscribed) {
            if (brazeUser != null) {
                brazeUser.setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED)
            }
            notifications.setPushEnabled(false)
        }
        // Data is passed on only when lifecycle.b() is at or beyond RESUMED and a JSON payload
        // arrived; otherwise it is dropped here.
        if (splashActivity.lifecycle.b().compareTo(Lifecycle.State.RESUMED) >= 0) {
            if (jSONObject != null) {
                splashActivity.handleBranchData(jSONObject)
            }
        }
    }

    override fun a(componentContainer: ComponentContainer?): Any? {
        val kind = this.kind
        // Kinds 0 and 1 return the target itself as the component. Other kinds build one through
        // CrashlyticsRegistrar.a with the container.
        if (kind != 0 && kind != 1) {
            return CrashlyticsRegistrar.a(target as CrashlyticsRegistrar?, componentContainer)
        }
        return target
    }

    public override fun accept(value: Any?) {
        when (this.kind) {
            4 -> {
                SubtitleExtractor.b(target as SubtitleExtractor, value as CuesWithTiming)
                return
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ImmutableList.Builder<CuesWithTiming>).e(value as CuesWithTiming)
                return
            }
            21 -> {
                val recorder = target as com.instabug.bug.screenrecording.b
                val screenRecordingEvent =
                    value as ScreenRecordingEvent
                // Action 1 stores the event's c value on c.e() and stops. The uri is read only for
                // the other actions.
                val action = screenRecordingEvent.a
                if (action == 1) {
                    c.e().d_2 = screenRecordingEvent.c
                    return
                }
                val uri = screenRecordingEvent.b
                // Actions 2, 0 and 4 each pass a uri to the static a and then call recorder.b().
                // Actions 0 and 4 first call c() on the shared video b.a() instance, and 4 passes
                // null in place of the uri. Action 3 calls c() and b() without a uri, and any
                // other action is ignored.
                if (action == 2) {
                    com.instabug.bug.screenrecording.b.a(uri)
                    recorder.b()
                    return
                } else if (action == 0) {
                    com.instabug.bug.internal.video.b.a().c()
                    com.instabug.bug.screenrecording.b.a(uri)
                    recorder.b()
                    return
                } else if (action == 4) {
                    com.instabug.bug.internal.video.b.a().c()
                    com.instabug.bug.screenrecording.b.a(null)
                    recorder.b()
                    return
                } else if (action == 3) {
                    com.instabug.bug.internal.video.b.a().c()
                    recorder.b()
                    return
                } else {
                    return
                }
            }
            27 -> {
                val extraScreenshotHelper = target as ExtraScreenshotHelper
                val fragmentLifeCycleEvent = value as FragmentLifeCycleEvent
                if (fragmentLifeCycleEvent == FragmentLifeCycleEvent.RESUMED) {
                    val instabugInternalTrackingDelegate =
                        InstabugInternalTrackingDelegate.i
                    // Prefers the fragment held in c_3 while get() still returns it, and falls
                    // back to c() when c_3 is null or cleared.
                    val candidateFragment =
                        if ((instabugInternalTrackingDelegate.c_3 != null && instabugInternalTrackingDelegate.c_3!!.get() != null
                                    )
                        ) instabugInternalTrackingDelegate.c_3!!.get()
                        else instabugInternalTrackingDelegate.c()
                    if (candidateFragment is BottomSheetDialogFragment) {
                        val dialogFragment =
                            candidateFragment as DialogFragment
                        var window: Window? = null
                        // The window is taken only from a fragment whose dialog exists and which
                        // is resumed, not being removed and not detached. Otherwise window stays
                        // null and g() and j() are skipped.
                        if (dialogFragment.m != null && dialogFragment.isResumed && !dialogFragment.isRemoving && !dialogFragment.isDetached) {
                            val dialog = dialogFragment.m
                            window = dialog!!.window
                        }
                        val activityCurrentActivity =
                            InstabugInternalTrackingDelegate.i.a()
                        if (activityCurrentActivity != null && window != null) {
                            extraScreenshotHelper.g()
                            extraScreenshotHelper.j(
                                activityCurrentActivity,
                                window
                            )
                            return
                        }
                        return
                    }
                    return
                } else if (fragmentLifeCycleEvent == FragmentLifeCycleEvent.DETACHED) {
                    // On DETACHED, g() runs unconditionally. j() then receives the current
                    // activity with a null window, if an activity exists.
                    extraScreenshotHelper.g()
                    val activityCurrentActivity2 =
                        InstabugInternalTrackingDelegate.i.a()
                    if (activityCurrentActivity2 != null) {
                        extraScreenshotHelper.j(
                            activityCurrentActivity2,
                            null
                        )
                        return
                    }
                    return
                } else {
                    return
                }
            }
            23 -> {
                com.instabug.chat.notification.a.f(target as com.instabug.chat.notification.a, value as InstabugState)
                return
            }
            24 -> {
                val screenRecordingEvent2 =
                    value as ScreenRecordingEvent
                val screenRecorder =
                    target as com.instabug.chat.screenrecording.a
                val action = screenRecordingEvent2.a
                val uri = screenRecordingEvent2.b
                // Works like kind 21, but a(uri) comes before the shared video c() call. Actions 1
                // and 3 fall into the ignored case here.
                if (action == 2) {
                    screenRecorder.a(uri)
                    screenRecorder.c()
                    return
                } else if (action == 0) {
                    screenRecorder.a(uri)
                    com.instabug.bug.internal.video.b.a().c()
                    screenRecorder.c()
                    return
                } else if (action == 4) {
                    screenRecorder.a(null)
                    com.instabug.bug.internal.video.b.a().c()
                    screenRecorder.c()
                    return
                } else {
                    return
                }
            }
            26 -> {
                val recorderHelper = target as InternalAutoScreenRecorderHelper
                // Acts only on FINISH, and only when the helper's e flag is false and the static
                // g() holds. It then posts STOP_DELETE, calls SettingsManager.i(), clears c.a().n,
                // and passes helper.c to d.a unless c.d() is already true.
                if ((value as SessionState?) == SessionState.FINISH) {
                    if (!recorderHelper.e && InternalAutoScreenRecorderHelper.g()) {
                        AutoScreenRecordingEventBus.c().a(CustomeActions.STOP_DELETE)
                        SettingsManager.i()
                        com.instabug.library.settings.c.a().n = false
                        if (!recorderHelper.c.d()) {
                            d.a(recorderHelper.c)
                        }
                    }
                }
                return
            }
            else -> {
                val screenshotCaptureService = target as ScreenshotCaptureService
                val item = value as f?
                val i = ScreenshotCaptureService.f
                // Every remaining kind takes the service out of the foreground and removes its
                // notification.
                screenshotCaptureService.stopForeground(true)
                return
            }
        }
    }

    public override fun apply(value: Any?): Any? {
        // Kind 16 encodes a session event. Every other kind draws a root view onto a canvas with
        // chosen views hidden.
        if (this.kind != 16) {
            val rootViewInfo = target as RootViewInfo
            val pair = value as Pair<*, *>
            @Suppress("UNCHECKED_CAST")
            for (view in (pair.second as HashMap<View, *>).keys) {
                // 4 is View.INVISIBLE. Each key view is hidden before the draw, so it is left out
                // of the canvas, and nothing here restores its visibility.
                view.visibility = 4
            }
            rootViewInfo.a.draw(pair.first as Canvas)
            // Returns the same pair, so the next stage receives the canvas and the view map.
            return pair
        }
        val eventGDTLogger = target as EventGDTLogger
        val sessionEvent = value as SessionEvent
        EventGDTLogger.b
        // The event is encoded to a string once, logged at debug level, then turned into bytes
        // with Charsets.b.
        val encodedEvent = SessionEvents.b.b(sessionEvent)
        val format = "Session Event: $encodedEvent"
        InstrumentInjector.log_d("EventGDTLogger", format)
        val charset = Charsets.b
        val bytes = encodedEvent.toByteArray(charset)
        return bytes
    }

    public override fun d(task: Task<*>): Any? {
        // Every kind but 13 counts the target latch down once per completed task and returns null.
        if (this.kind != 13) {
            val countDownLatch = target as CountDownLatch
            val executor = Utils.a
            countDownLatch.countDown()
            return null
        }
        val sessionReportingCoordinator = target as SessionReportingCoordinator
        val successful = task.p()
        val logger = Logger.a
        var v = false
        if (successful) {
            val crashlyticsReportWithSessionId =
                task.l() as CrashlyticsReportWithSessionId
            val str2 = "Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.c()
            logger.b(str2, null)
            val file = crashlyticsReportWithSessionId.b()
            // The result is true once the report is enqueued, even if its file cannot be deleted;
            // a failed deletion is only logged.
            if (file.delete()) {
                val str3 = "Deleted report file: " + file.path
                logger.b(str3, null)
            } else {
                val str4 = "Crashlytics could not delete report file: " + file.path
                logger.f(str4, null)
            }
            v = true
        } else {
            // A failed task logs the exception from k() and yields false.
            val executorException = task.k()
            logger.f("Crashlytics report could not be enqueued to DataTransport", executorException)
        }
        return v
    }

    public override fun execute(): Any? {
        val kind: Int = this.kind
        // Runs as a SynchronizationGuard critical section. Kinds 7 and 9 return what their store
        // reads, kind 8 calls b() on the uploader's i field, and any other kind walks the
        // WorkInitializer's contexts.
        when (kind) {
            7 -> {
                val list = (target as EventStore).d()
                return list
            }
            8 -> {
                (target as Uploader).i.b()
                return null
            }
            9 -> {
                return (target as ClientHealthMetricsStore).e()
            }
            else -> {
                val workInitializer = target as WorkInitializer
                // Each transport context from b.O() is passed to c.a along with 1.
                for (transportContext in workInitializer.b.O()) {
                    workInitializer.c.a(transportContext, 1)
                }
                return null
            }
        }
    }

    override fun run() {
        // Kinds 18 and 19 first pass the target to androidx.compose.foundation.text.a.y and then
        // call BugReporting.d or BugReporting.j. Any other kind treats the target as an IntArray
        // for BugReporting.i.
        when (this.kind) {
            18 -> {
                androidx.compose.foundation.text.a.y(target)
                BugReporting.d()
                return
            }
            19 -> {
                androidx.compose.foundation.text.a.y(target)
                BugReporting.j()
                return
            }
            else -> {
                BugReporting.i(target as IntArray?)
                return
            }
        }
    }

    public override fun test(value: Any?): Boolean {
        // For every kind, the target function and the value go to b.k with the labels $tmp0 and
        // p0. The result is cast to a non-null Boolean, so a null result throws.
        return if (this.kind != 0) {
            @Suppress("UNCHECKED_CAST")
            val function = target as Function1<Any?, Boolean?>?
            b.k(
                function,
                "\$tmp0",
                value,
                "p0",
                value
            ) as Boolean
        } else {
            @Suppress("UNCHECKED_CAST")
            val function = target as Function1<Any?, Boolean?>?
            b.k(
                function,
                "\$tmp0",
                value,
                "p0",
                value
            ) as Boolean
        }
    }
}
