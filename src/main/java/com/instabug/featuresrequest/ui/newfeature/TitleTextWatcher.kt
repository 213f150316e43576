/*
 * Revalidates the title on each edit and sets the submit button to match. A blank title shows the
 * required-field error and disables submit. Otherwise the error is cleared, and submit is enabled
 * unless config and the email field are both enabled, in which case the email text must also be
 * valid.
 */
package com.instabug.featuresrequest.ui.newfeature

import android.text.Editable
import android.util.Patterns
import com.google.android.material.textfield.TextInputEditText
import com.instabug.featuresrequest.R
import com.instabug.featuresrequest.settings.FeatureRequestsConfig
import com.instabug.featuresrequest.settings.FeatureRequestsSettings
import com.instabug.library.util.SimpleTextWatcher

internal class TitleTextWatcher(
    private val fragment: NewFeatureFragment,
    private val titleInput: TextInputEditText,
    private val emailInput: TextInputEditText?
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
         // A null Editable is not treated as blank and falls through to the valid branch.
         if (titleInput.text != null && titleInput.text.toString().trim { it <= ' ' }.isEmpty()) {
            fragment.setFieldErrorState(true, fragment.titleLayout, fragment.titleUnderline, fragment.getLocalizedString(R.string.feature_requests_new_err_msg_required))
             fragment.setSubmitEnabled(false)
        } else {
            // The error string is passed even when clearing; setFieldErrorState ignores it when
            // showError is false.
            fragment.setFieldErrorState(false, fragment.titleLayout, fragment.titleUnderline, fragment.getLocalizedString(R.string.feature_requests_new_err_msg_required))
             if (FeatureRequestsConfig.getInstance().isEnabled) {
                 if (FeatureRequestsSettings.isEmailFieldEnabled()) {
                     // With no email view, the submit state is left unchanged.
                     emailInput?.let {
                        fragment.setSubmitEnabled(
                            !(it.text == null || it.text.toString().trim { input -> input <= ' ' }.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(it.text.toString()).matches())
                         )
                     }
                } else {
                     fragment.setSubmitEnabled(true)
                }
            } else {
                fragment.setSubmitEnabled(true)
            }
        }
        // Writes the watched title view back into the fragment's titleInput field.
        fragment.titleInput = titleInput
    }
}
