/*
 * Events that the reset-success view model emits for its fragment.
 */
package com.veltaren.android.login.successresetpassword

sealed class SuccessResetPasswordEvent

object GotoBrowseEvent : SuccessResetPasswordEvent()
