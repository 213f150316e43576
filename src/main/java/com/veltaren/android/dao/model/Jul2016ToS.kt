package com.veltaren.android.dao.model

import android.app.Activity
import android.app.AlertDialog
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.veltaren.android.ufb.R

/**
 * The user's answer to the terms of service of July 2016: "accepted", "pending" (not answered
 * yet) or "declined", which ends the use of the app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Jul2016ToS {
    var status: String? = null

    @get:JsonIgnore
    val isAllowedToUseTheApp: Boolean
        get() = status != DECLINED

    /** Asks a user who has not answered yet to accept the terms; the answer goes to the listener. */
    fun displayToCAlert(activity: Activity, listener: TosAcceptanceUpdatedListener) {
        if (status != PENDING) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.tos_title)
            .setMessage(R.string.tos_message)
            .setCancelable(false)
            .setPositiveButton(R.string.tos_accept) { _, _ -> listener.onTosAcceptanceUpdated(ACCEPTED) }
            .setNegativeButton(R.string.tos_decline) { _, _ -> listener.onTosAcceptanceUpdated(DECLINED) }
            .show()
    }

    interface TosAcceptanceUpdatedListener {
        fun onTosAcceptanceUpdated(newStatus: String)
    }

    companion object {
        const val ACCEPTED = "accepted"
        const val PENDING = "pending"
        const val DECLINED = "declined"
    }
}
