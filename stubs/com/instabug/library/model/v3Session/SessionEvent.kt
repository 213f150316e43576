package com.instabug.library.model.v3Session

import com.instabug.library.sessionV3.ratingDialogDetection.KeyboardDurationEvent

/** Stand-in for the SDK's session events: a session starts or stops, or a store rating dialog was seen. */
sealed class SessionEvent {
    class Start(val foreground: Boolean, val startType: Int) : SessionEvent()
    class Stop(val crashed: Boolean) : SessionEvent()
    class RatingDialog(val data: KeyboardDurationEvent) : SessionEvent()
}
