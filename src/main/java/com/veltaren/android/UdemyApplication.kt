/*
 * Sets up the app process at start. It installs the Rx error handler and logging, opens the secure
 * preferences and builds the dependency graph. It then lets subclasses configure themselves, wires
 * up the injected lifecycle callbacks, and runs module initializers after onCreate returns.
 * Subclasses supply the user manager and may override configure and initInjector. The class also
 * keeps process-wide state about the current user and the foreground, and turns event calls into
 * name-and-attribute maps for analytics.
 */
package com.veltaren.android

import android.app.Application
import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner

import com.braze.Braze
import com.fullstory.instrumentation.InstrumentInjector
import com.veltaren.android.analytics.BaseAnalytics
import com.veltaren.android.analytics.eventtracking.TrackerInitializer
import com.veltaren.android.commonui.util.Device
import com.veltaren.android.core.context.appContext
import com.veltaren.android.core.di.ModuleInitializer
import com.veltaren.android.core.util.InternalSecurePreferences
import com.veltaren.android.dao.model.SimpleNameValuePair
import com.veltaren.android.dao.model.User
import com.veltaren.android.di.AppComponent
import com.veltaren.android.di.Injector
import com.veltaren.android.helper.ApplicationVideoStateManager
import com.veltaren.android.helper.Constants
import com.veltaren.android.helper.L
import com.veltaren.android.rx.RxErrorHandler
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.secrets.Secrets
import com.veltaren.android.user.UserManager
import com.veltaren.android.util.AppUpgrade
import com.veltaren.android.util.NetworkStatus
import com.veltaren.android.util.SecurePreferences

import io.branch.referral.Branch
import io.reactivex.Single
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoAfterTerminate
import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject

import timber.log.Timber

abstract class UdemyApplication : Application() {

    /**
     * Null until initInjector runs; getAppComponent builds it if it is read too early.
     */
    @JvmField var appComponent: AppComponent? = null
    @Inject lateinit var analytics: BaseAnalytics
    @Inject lateinit var appUpgrade: AppUpgrade
    @Inject lateinit var securePreferences: SecurePreferences
    @Inject lateinit var brazeNotificationCustomizer: BrazeNotificationCustomizer
    @Inject lateinit var activityLifecycleCallbacks: @JvmSuppressWildcards Set<Application.ActivityLifecycleCallbacks>
    @Inject lateinit var trackerInitializer: TrackerInitializer
    @Inject lateinit var moduleInitializers: Set<@JvmSuppressWildcards ModuleInitializer>
    @Inject lateinit var secrets: Secrets
    /**
     * Holds the subscription to the initialization started at the end of onCreate.
     */
    @JvmField var initializationObserver: ConsumerSingleObserver<*>? = null

    public override fun attachBaseContext(base: Context) {
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that code run later in startup can reach the application through instance.
        instance = this
        appContext = applicationContext

        // Installed before any stream starts, so errors that can't be delivered reach this
        // handler.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
        L.initialize(this)

        L.LegacyTree().apply {
            Timber.plant(this)
        }

        val preferencesName = Constants.SECURE_PREFS_NAME
        // A second initialization is only logged; the preferences are still replaced below.
        if (InternalSecurePreferences.sharedPreferences != null) {
            Timber.e(IllegalStateException("Already initialized!"))
        }
        InternalSecurePreferences.sharedPreferences = appContext.getSharedPreferences(preferencesName, 0)

        Device.init(this)
        // The injected fields are first read after initInjector and configure run; reading a
        // lateinit field before it is set throws UninitializedPropertyAccessException.
        initInjector()

        configure()

        Branch.getAutoInstance(this)

        appUpgrade.handleUpgrade()

        Braze.customBrazeNotificationFactory = brazeNotificationCustomizer

        for (it in activityLifecycleCallbacks) {
            // Video state managers also watch the process lifecycle, and every callback, of that
            // type or not, is registered for activity events.
            if (it is ApplicationVideoStateManager) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(it)
            }
            registerActivityLifecycleCallbacks(it)
        }

        // The callable does no work. Subscribing on io and observing on ui makes the module
        // initializers run on the main thread after onCreate returns, and a failure is only
        // logged.
        val single = Single.fromCallable { Unit }
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.ui())
            .doOnSuccess { moduleInitializers.forEach { initializer -> initializer.initialize(this) } }
            .doOnError { Timber.e(it) }
        // The tracker is initialized once the chain ends, whether it succeeded or failed.
        initializationObserver = SingleDoAfterTerminate(single) { trackerInitializer.initialize() }
            .subscribe() as ConsumerSingleObserver<*>
    }

    open fun configure() {
    }

    @Deprecated("Use getUserManager().getUser() instead.")
    fun getCurrentUser(): User? {
        val user = getUserManager().user
        // The anonymous user comes back as null, so callers see null whenever nobody is signed in.
        return if (user.isAnonymous) null else user
    }

    open fun initInjector() {
        Injector.getAppInjector().apply {
            appComponent = this

            // Initialize the student database
            studentDatabase()
        }
    }

    @Deprecated("Use Injector.getAppInjector() instead")
    fun getAppComponent(): AppComponent? {
        // If the graph is read before it exists, the problem is logged and the graph is built on
        // the spot instead of returning null.
        if (appComponent == null) {
            Timber.e(RuntimeException("Attempting to get object graph before it has been created!"))
            initInjector()
        }
        return appComponent
    }

    abstract fun getUserManager(): UserManager

    /** Set once the signed-in user's data has been refreshed from the server in this process. */
    @JvmField var userDataLoaded = false
    @JvmField var inForeground = false

    fun setCurrentUser(user: User?) {
        // Another user (or none) is signed in: their data is not yet refreshed in this process.
        userDataLoaded = userDataLoaded && user?.id == getUserManager().user.id
        // A null user is stored as User.ANONYMOUS, so the manager never holds null.
        getUserManager().user = user ?: User.ANONYMOUS
    }

    /** Browsing without signing in: the anonymous user is the current one. */
    fun prepareForBrowse() = setCurrentUser(null)

    fun isUserDataLoaded() = userDataLoaded

    fun setInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }

    fun isTablet() = Device.isTablet()

    fun isOnline() = NetworkStatus.isConnected

    /** Whether logged-in screens skip the terms-of-service check; they never do in this build. */
    fun isTosCheckDisabled() = false

    /** True while one of the app's screens is resumed; BaseActivity keeps it. */
    fun isInForeground() = inForeground

    /** Tracks an app event; the label and value are sent along when given. */
    @JvmOverloads
    fun trackEvent(name: String, label: String?, value: String? = null) {
        // Only the given values are sent: trackEvent("open", "home") sends {label=home} with no
        // value key.
        analytics.trackEvent(name, listOfNotNull(label?.let { "label" to it }, value?.let { "value" to it }).toMap())
    }

    fun trackEvent(name: String, vararg attributes: SimpleNameValuePair) {
        // A null attribute value is sent as an empty string, and when names repeat the last one
        // wins.
        analytics.trackEvent(name, attributes.associate { it.name to (it.value ?: "") })
    }

    /** An event of a category (such as the course Q&A's) with its attributes. */
    fun trackEvent(name: String, category: String, attribute: SimpleNameValuePair, vararg more: SimpleNameValuePair) {
        // The attributes are added after the category, so an attribute named "category" replaces
        // it.
        analytics.trackEvent(name, mapOf("category" to category) + (listOf(attribute) + more).associate { it.name to (it.value ?: "") })
    }

    /** Logs an app event with its label. */
    fun logEvent(name: String, label: String?) = trackEvent(name, label)

    /** Tracks an event tagged with an id (such as the user's), with its data. */
    fun trackTaggedEvent(name: String, tag: String, data: Map<String, String>) {
        // The tag is added last and overrides any "tag" key already in the data.
        analytics.trackEvent(name, data + ("tag" to tag))
    }

    /** Tracks an event about the signed-in user. */
    fun logUserEvent(name: String, userId: String, value: String?) = trackEvent(name, userId, value)

    companion object {
        @JvmStatic
        lateinit var instance: UdemyApplication
    }
}
