package com.veltaren.android

import android.net.Uri
import com.veltaren.android.analytics.UfbAnalytics
import com.veltaren.android.api.UfbApiClient
import com.veltaren.android.client.helper.UdemyAPIConstants
import com.veltaren.android.helper.Constants
import com.veltaren.android.helper.UserHelper
import com.veltaren.android.helper.ZendeskHelper
import com.veltaren.android.interfaces.NetworkConfiguration
import com.veltaren.android.job.HashHelper
import com.veltaren.android.model.UfbBrandSettings
import com.veltaren.android.model.UfbOrganization
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.util.HostSelectionInterceptor
import com.veltaren.android.util.SecurePreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The signed-in organization: finds it by its portal name, keeps its settings in secure
 * preferences, points the API client at its host and signs its users in.
 */
class UfbDataManager(
    private val securePreferences: SecurePreferences,
    private val client: UfbApiClient,
    private val application: UdemyApplication,
    private val hostSelectionInterceptor: HostSelectionInterceptor,
    private val userHelper: UserHelper,
    private val networkConfiguration: NetworkConfiguration,
    private val zendeskHelper: ZendeskHelper,
    private val analytics: UfbAnalytics
) {
    private val organizationSubject = PublishSubject.create<UfbOrganization>()

    /** Each organization found by getOrganization2. */
    val organization: Observable<UfbOrganization>
        get() = organizationSubject

    /**
     * The portal name of an organization link, kept for the login screen, which fills it in, submits it and
     * completes this; the next link gets a new one.
     */
    var deeplinkProcessor: BehaviorSubject<String> = BehaviorSubject.create()
        get() = field.takeUnless { it.hasComplete() } ?: BehaviorSubject.create<String>().also { field = it }
        private set

    val deeplinkOrganizationIdentifiers: Observable<String>
        get() = deeplinkProcessor

    /** The organization's own address, stored once it is chosen. */
    val endpoint: String?
        get() = securePreferences.getString(ENDPOINT, null)

    /** The found organization's address: its domain, on the scheme of the current endpoint. */
    val apiBaseUrl: String?
        get() {
            val domain = securePreferences.getString(DOMAIN, null) ?: return null
            val scheme = Uri.parse(networkConfiguration.getApiBaseUrl()).scheme ?: "https"
            return "$scheme://$domain"
        }

    val organizationId: Long?
        get() = securePreferences.getLong(ORGANIZATION_ID)

    val clientUrl: String
        get() = "$apiBaseUrl/sso/login/"

    fun getForgotPasswordUrl(): String? = endpoint?.let { "$it/user/forgot-password/" }

    fun isMobileAppEnabled() = securePreferences.getBoolean(MOBILE_APP_ENABLED, false)

    fun isOrganizationSuspended() = securePreferences.getBoolean(SUSPENDED, false)

    val isDiscussionEnabled: Boolean
        get() = securePreferences.getBoolean(DISCUSSIONS_ENABLED, false)
    val isFeedCommentingEnabled: Boolean
        get() = securePreferences.getBoolean(FEED_COMMENTING_ENABLED, false)
    val isSharingEnabled: Boolean
        get() = securePreferences.getBoolean(SHARING_ENABLED, false)
    val isAddReviewsEnabled: Boolean
        get() = securePreferences.getBoolean(ADD_REVIEWS_ENABLED, false)

    fun setEndpoint(url: String) {
        securePreferences.put(ENDPOINT, url)
        refreshEndpoint(true)
    }

    /** Points the API client at the stored endpoint, or at the default address when none is stored. */
    fun refreshEndpoint(force: Boolean) {
        if (force || endpoint != null) {
            hostSelectionInterceptor.setBaseUrl(networkConfiguration.getApiBaseUrl())
        }
    }

    /**
     * Finds the organization by its portal name. One that is unknown, suspended or without the
     * mobile app fails with its own exception; one that passes is stored and announced.
     */
    fun getOrganization2(identifier: String): Single<UfbOrganization> {
        return client.getMyOrganization(identifier)
            .toSingle()
            .map { list ->
                val organization = list.results.firstOrNull() ?: throw NoOrganizationFoundException()
                when {
                    organization.isSuspended -> throw SuspendedOrganizationException()
                    !organization.isMobileAppEnabled -> throw MobileAppNotEnabledException()
                }
                organization
            }
            .doOnSuccess { saveOrganization(it) }
            .subscribeOn(RxSchedulers.ioScheduler)
            .observeOn(RxSchedulers.uiScheduler)
            .doOnSuccess { organizationSubject.onNext(it) }
    }

    private fun saveOrganization(organization: UfbOrganization) {
        securePreferences.put(ORGANIZATION_ID, organization.id)
        securePreferences.put(IDENTIFIER, organization.identifier)
        securePreferences.put(TITLE, organization.title)
        securePreferences.put(DOMAIN, organization.domain)
        securePreferences.put(SUSPENDED, organization.isSuspended)
        securePreferences.put(MOBILE_APP_ENABLED, organization.isMobileAppEnabled)
    }

    /**
     * Reloads the stored organization's settings and its suspension; with no organization stored there is
     * nothing to load.
     */
    fun refreshCurrentOrganizationSettings(): Completable {
        val id = organizationId ?: return Completable.complete()
        return client.getBrandConfiguration(id)
            .doOnSuccess { saveBrandSettings(it) }
            .doOnError { analytics.trackBrandSettingsFailure(it.toString()) }
            .ignoreElement()
            .andThen(client.getMyOrganization(securePreferences.getString(IDENTIFIER, null).orEmpty())
                .doOnSuccess { list -> list.results.firstOrNull { it.id == id }?.let { securePreferences.put(SUSPENDED, it.isSuspended) } }
                .ignoreElement())
            .subscribeOn(RxSchedulers.ioScheduler)
    }

    private fun saveBrandSettings(settings: UfbBrandSettings) {
        securePreferences.put(MOBILE_APP_ENABLED, settings.isMobileAppFlag)
        securePreferences.put(DISCUSSIONS_ENABLED, settings.isDiscussionFlag)
        securePreferences.put(FEED_COMMENTING_ENABLED, settings.isFeedCommentingFlag)
        securePreferences.put(SHARING_ENABLED, settings.isSocialSharingFlag)
        securePreferences.put(ADD_REVIEWS_ENABLED, settings.isAddReviewFlag)
        analytics.trackBrandSettingsSuccess()
    }

    /** Signs in with e-mail and password, saves the session and returns the organization's settings. */
    fun loginWithEmail(email: String, password: String): Single<UfbBrandSettings> {
        return Single.fromCallable { HashHelper.generateDailyHash(email, com.veltaren.android.ufb.BuildConfig.APPLICATION_ID) }
            .flatMap { upow -> client.ufbEmailLogin(email, password, upow).toSingle() }
            .map { user ->
                val token = user.token ?: throw IllegalStateException("No access token")
                securePreferences.put(Constants.ACCESS_TOKEN, token)
                UdemyAPIConstants.token = token
                zendeskHelper.setJwtIdentity(token)
                userHelper.saveUser(user)
            }
            .flatMap { client.getBrandConfiguration(organizationId).toSingle() }
            .doOnSuccess { saveBrandSettings(it) }
    }

    fun sendOrganizationDomainEmail(email: String): Completable =
        client.sendEmail(email, "organization_domain").subscribeOn(RxSchedulers.ioScheduler)

    companion object {
        const val ENDPOINT = "ufb_organization_endpoint"
        const val ORGANIZATION_ID = "ufb_organization_id"
        const val IDENTIFIER = "ufb_organization_identifier"
        const val TITLE = "ufb_organization_title"
        const val DOMAIN = "ufb_organization_domain"
        const val SUSPENDED = "ufb_organization_suspended"
        const val MOBILE_APP_ENABLED = "ufb_mobile_app_enabled"
        const val DISCUSSIONS_ENABLED = "ufb_discussions_enabled"
        const val FEED_COMMENTING_ENABLED = "ufb_feed_commenting_enabled"
        const val SHARING_ENABLED = "ufb_sharing_enabled"
        const val ADD_REVIEWS_ENABLED = "ufb_add_reviews_enabled"
    }
}
