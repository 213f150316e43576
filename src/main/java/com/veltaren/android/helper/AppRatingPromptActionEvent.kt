package com.veltaren.android.helper

import com.veltaren.eventtracking.nodes.ClientEvent

/** The choice made on the app-rating prompt, as tracked. */
class AppRatingPromptActionEvent private constructor(val action: String) : ClientEvent() {
    override fun toString() = "AppRatingPromptActionEvent(action=$action)"

    companion object {
        fun create(action: String) = AppRatingPromptActionEvent(action)
    }
}

/** The choices of the app-rating prompt, by their tracked names. */
enum class UserAction(val action: String) {
    Cancel("cancel"),
    ContactSupport("contact_support"),
    PositiveReview("positive_review")
}
