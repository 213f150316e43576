/*
 * Reacts to every edit of the email field by updating the submit button and the bottom hint. When
 * FeatureRequestsConfig is enabled and the text differs from the presenter's stored email (or
 * com.instabug.library.user.e.c() when that is null), an invalid email disables submit. A valid
 * email enables it only if the title is also non-blank, and leaves it unchanged otherwise. The
 * hint shows only while the field is empty.
 */
package com.instabug.featuresrequest.ui.newfeature

import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.instabug.featuresrequest.settings.FeatureRequestsConfig
import com.instabug.library.util.SimpleTextWatcher

internal class EmailTextWatcher(
    private val fragment: NewFeatureFragment,
    private val titleInput: TextInputEditText?,
    private val emailInput: TextInputEditText?
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        if (fragment.presenter == null) return
        if (FeatureRequestsConfig.getInstance().isEnabled) {
            val presenter = fragment.presenter as NewFeaturePresenter
            if (s.toString() != (presenter.email ?: com.instabug.library.user.e.c())) {
                // getAttachmentPath validates the typed email. On failure it also marks the email
                // field with an error and requests focus, so each invalid keystroke keeps that
                // error showing.
                if (fragment.getAttachmentPath() != null) {
                    if (titleInput != null && titleInput.text != null &&
                        !titleInput.text.toString().trim { it <= ' ' }.isEmpty()
                    ) {
                        fragment.setSubmitEnabled(true)
                    }
                } else {
                    fragment.setSubmitEnabled(false)
                }
            }
        }
        if (fragment.bottomHintView != null) {
            if (!TextUtils.isEmpty(s.toString())) {
                fragment.bottomHintView?.visibility = View.GONE
            } else {
                fragment.bottomHintView?.visibility = View.VISIBLE
            }
        }
        fragment.emailInput = emailInput
    }
}
