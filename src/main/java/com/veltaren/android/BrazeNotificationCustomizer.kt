/*
 * Plugs into Braze as the notification factory, handing every payload to Braze's shared default
 * factory and returning its result unchanged, null included.
 */
package com.veltaren.android

import android.app.Notification
import com.braze.IBrazeNotificationFactory
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeNotificationFactory
import javax.inject.Inject

/** Builds the app's push notifications with Braze's default look. */
class BrazeNotificationCustomizer @Inject constructor() : IBrazeNotificationFactory {
    override fun createNotification(payload: BrazeNotificationPayload): Notification? =
        BrazeNotificationFactory.instance.createNotification(payload)
}
