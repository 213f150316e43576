package com.veltaren.android.interfaces

import android.content.Context

/** What the support screens show for this build. */
interface AccountConfiguration {
    fun getHelpCenterCategoryIds(): List<Long>
    fun getRequestSubject(context: Context): String
    fun getRequestTags(): List<String>
    fun getTicketFormId(): Long
}
