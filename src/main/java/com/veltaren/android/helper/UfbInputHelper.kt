package com.veltaren.android.helper

import android.text.InputType
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/** Input handling shared by the login forms. */
class UfbInputHelper {

    /** Runs the action when Enter is released in the field. */
    fun createKeyListener(onEnter: () -> Void?): View.OnKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            onEnter()
            true
        } else {
            false
        }
    }

    /**
     * Shows the message on the field and returns true when its text is not usable: empty, or not
     * an e-mail address in a field that takes one. Focus moves to a failing field when asked.
     */
    fun validateField(field: EditText, message: String, requestFocus: Boolean): Boolean {
        val text = field.text.toString().trim()
        val takesEmail = field.inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        val invalid = text.isEmpty() || (takesEmail && !Patterns.EMAIL_ADDRESS.matcher(text).matches())
        field.error = if (invalid) message else null
        if (invalid && requestFocus) {
            field.requestFocus()
        }
        return invalid
    }

    companion object {
        @JvmField
        val instance = UfbInputHelper()
    }
}
