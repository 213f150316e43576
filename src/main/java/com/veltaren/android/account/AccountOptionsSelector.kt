package com.veltaren.android.account

/** Which option page AccountOptionsActivity opens. */
enum class AccountOptionsSelector {
    DOWNLOAD_OPTIONS_FRAGMENT,
    PLAYBACK_OPTIONS_FRAGMENT,
    ABOUT_UDEMY_FRAGMENT,
    LANGUAGE_PREFERENCE_FRAGMENT
}
