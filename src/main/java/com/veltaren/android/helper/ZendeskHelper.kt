/*
 * Sets up the Zendesk SDK and its Support module when an instance is built, using keys from string
 * resources. It then switches the user identity between a JWT token and anonymous. showHelpCenter
 * combines help-center and request screen settings taken from AccountConfiguration and opens the
 * help center from the given activity.
 */
package com.veltaren.android.helper

import android.app.Activity
import android.content.Context
import com.veltaren.android.interfaces.AccountConfiguration
import com.veltaren.android.legacy.R
import javax.inject.Singleton
import zendesk.core.AnonymousIdentity
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk
import zendesk.support.Support
import zendesk.support.UiConfig
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.HelpCenterUiConfig
import zendesk.support.request.RequestActivity

@Singleton
open class ZendeskHelper constructor(private val context: Context, private val accountConfiguration: AccountConfiguration) {

    /**
     * Support.INSTANCE.init takes the Zendesk instance, so Zendesk must be set up first. A second
     * construction runs both calls again.
     */
    init {
        Zendesk.INSTANCE.init(context,
            context.getString(R.string.zendesk_url),
            context.getString(R.string.zendesk_app_id),
            context.getString(R.string.zendesk_oauth_client_id)
        )
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    fun setJwtIdentity(accessToken: String) {
        Zendesk.INSTANCE.setIdentity(JwtIdentity(accessToken))
    }

    fun setAnonymousIdentity() {
        Zendesk.INSTANCE.setIdentity(AnonymousIdentity())
    }

    /** Back to an anonymous identity, when the user signs out. */
    fun reset() = setAnonymousIdentity()

    fun showHelpCenter(activity: Activity) {
        val helpCenterConfig = HelpCenterUiConfig.Builder()
            .withArticlesForCategoryIds(accountConfiguration.getHelpCenterCategoryIds())
            .config()

        // The request settings travel with the help-center settings, so requests opened from the
        // help center use this subject, these tags and this ticket form, with an empty list of
        // field values.
        val requestConfig = RequestActivity.builder()
            .withRequestSubject(accountConfiguration.getRequestSubject(context))
            .withTags(accountConfiguration.getRequestTags())
            .withTicketForm(accountConfiguration.getTicketFormId(), listOf())
            .config()

        // The intent is built from the helper's context but started from the caller's activity.
        val intent = HelpCenterActivity.builder().intent(context, listOf<UiConfig>(helpCenterConfig, requestConfig))
        activity.startActivity(intent)
    }
}
