/*
 * Shows the form for a new feature request, with title, description, name and email fields, and
 * serves as the NewFeatureView for NewFeaturePresenter. initViews binds the views, tints them,
 * attaches focus listeners and the title and email text watchers, and stores the presenter last.
 * The watchers read and write this fragment's fields and call setSubmitEnabled to switch the
 * submit button as input changes. getTitle and getAttachmentPath both validate as a side effect:
 * they mark the field with an error and request focus when the input is rejected. close leaves the
 * screen, refreshes both feature lists and opens ThanksActivity.
 */
package com.instabug.featuresrequest.ui.newfeature

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.instabug.bug.view.reporting.l
import com.instabug.featuresrequest.R
import com.instabug.featuresrequest.settings.FeatureRequestsConfig
import com.instabug.featuresrequest.settings.FeatureRequestsSettings
import com.instabug.featuresrequest.ui.FeaturesRequestActivity
import com.instabug.featuresrequest.ui.custom.ActionItem
import com.instabug.featuresrequest.ui.custom.ActionItemListener
import com.instabug.featuresrequest.ui.custom.ActionItemStyle
import com.instabug.featuresrequest.ui.custom.FeaturesRequestBaseFragment
import com.instabug.featuresrequest.ui.custom.ThanksActivity
import com.instabug.featuresrequest.ui.featuresmain.FeaturesMainFragment
import com.instabug.featuresrequest.ui.featuresmain.mainallfeatures.AllFeaturesFragment
import com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures.MyFeaturesFragment
import com.instabug.featuresrequest.utils.ViewTintUtils
import com.instabug.featuresrequest.utils.applyImePadding
import com.instabug.library.core.InstabugCore
import com.instabug.library.settings.SettingsManager
import com.instabug.library.ui.custom.InstabugAlertDialog
import com.instabug.library.util.AttrResolver
import com.instabug.library.util.KeyboardUtils
import com.instabug.library.view.IBGProgressDialog

open class NewFeatureFragment : FeaturesRequestBaseFragment(), NewFeatureView {

    /**
     * Views are looked up in initViews and stay null when the layout lacks the id, so every use
     * null-checks them.
     */
    @JvmField var titleLayout: TextInputLayout? = null
    @JvmField var descriptionLayout: TextInputLayout? = null
    @JvmField var nameLayout: TextInputLayout? = null
    @JvmField var emailLayout: TextInputLayout? = null
    var titleInput: TextInputEditText? = null
    var descriptionInput: TextInputEditText? = null
    var nameInput: TextInputEditText? = null
    var emailInput: TextInputEditText? = null
    @JvmField var titleUnderline: View? = null
    @JvmField var descriptionUnderline: View? = null
    @JvmField var nameUnderline: View? = null
    @JvmField var emailUnderline: View? = null
    @JvmField var newFeatureLayout: RelativeLayout? = null
    /**
     * EmailTextWatcher shows this hint only while the email field is empty; hideUserInfoHint hides
     * it.
     */
    var bottomHintView: TextView? = null
    /**
     * Can be null when no view matches the button's string resource; setSubmitEnabled then does
     * nothing.
     */
    var positiveButton: TextView? = null

    override fun getLayoutRes(): Int = R.layout.ib_fr_new_feature_fragment

    override fun getAppBarTitle(): String {
        return getLocalizedString(R.string.feature_requests_new_appbar_title)
    }

    /**
     * With user info off, the email views and the bottom hint are hidden. Nothing in this class makes
     * them visible again; setSendEnabled only rewrites the email hint.
     */
    override fun hideUserInfoHint() {
        emailLayout?.visibility = View.GONE
        bottomHintView?.visibility = View.GONE
        emailUnderline?.visibility = View.GONE
    }

    /**
     * Hides only the name views; the email views are controlled by hideUserInfoHint.
     */
    override fun hideUserInfoFields() {
        nameLayout?.visibility = View.GONE
        nameUnderline?.visibility = View.GONE
    }

    /**
     * An asterisk marks the email as required. For example, true gives the label followed by '*',
     * and false gives the bare label.
     */
    override fun setSendEnabled(isEmailRequired: Boolean) {
        emailLayout?.apply {
            hint = if (isEmailRequired) {
                getLocalizedString(R.string.ib_email_label) + '*'
            } else {
                getLocalizedString(R.string.ib_email_label)
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        newFeatureLayout = view.findViewById(R.id.relativeLayout_new_feature)
        // IME padding is applied only on API levels above 34.
        if (Build.VERSION.SDK_INT > 34 && newFeatureLayout != null) {
            applyImePadding(newFeatureLayout!!, true)
        }

        titleLayout = view.findViewById(R.id.input_layout_title)
        titleLayout?.hint = getLocalizedString(R.string.feature_requests_new_title) + '*'

        descriptionLayout = view.findViewById(R.id.input_layout_description)

        nameLayout = view.findViewById(R.id.name_text_input_layout)

        emailLayout = view.findViewById(R.id.email_text_input_layout)
        emailLayout?.hint = getLocalizedString(R.string.ib_email_label) + '*'

        titleInput = view.findViewById(R.id.input_title)
        descriptionInput = view.findViewById(R.id.input_description)
        nameInput = view.findViewById(R.id.input_name)
        emailInput = view.findViewById(R.id.input_email)

        titleUnderline = view.findViewById(R.id.title_underline)
        descriptionUnderline = view.findViewById(R.id.description_underline)
        nameUnderline = view.findViewById(R.id.name_underline)
        emailUnderline = view.findViewById(R.id.email_underline)

        bottomHintView = view.findViewById(R.id.txtBottomHint)

        ViewTintUtils.setTint(titleLayout, SettingsManager.m())
        ViewTintUtils.setTint(descriptionLayout, SettingsManager.m())
        ViewTintUtils.setTint(nameLayout, SettingsManager.m())
        ViewTintUtils.setTint(emailLayout, SettingsManager.m())

        // The presenter is assigned to this.presenter only at the end of initViews.
        // EmailTextWatcher returns early while presenter is null, so it ignores edits made before
        // then.
        val presenter = NewFeaturePresenter(this)
        titleInput?.apply {
            // FieldFocusListener receives an index: 0 for title, 1 for description, 2 for email.
            // The name field uses NameFocusListener instead.
            setOnFocusChangeListener(FieldFocusListener(this@NewFeatureFragment, 0))

            addTextChangedListener(TitleTextWatcher(this@NewFeatureFragment, this, emailInput))
        }

        descriptionInput?.apply {
            setOnFocusChangeListener(FieldFocusListener(this@NewFeatureFragment, 1))
        }

        nameInput?.apply {
            setOnFocusChangeListener(NameFocusListener(this@NewFeatureFragment))
        }

        emailInput?.apply {
            setOnFocusChangeListener(FieldFocusListener(this@NewFeatureFragment, 2))
            // Inside apply, titleInput and emailInput still refer to this fragment's fields;
            // emailInput is the same view as the apply receiver.
            addTextChangedListener(EmailTextWatcher(this@NewFeatureFragment, titleInput, emailInput))
        }

        // FeatureRequestTask is posted only on a fresh start, not when state is restored. It runs
        // after the content view's pending messages.
        if (savedInstanceState == null) {
            contentView?.post(FeatureRequestTask(this, 1))
        }

        positiveButton = findViewByStringRes(R.string.feature_requests_new_positive_button) as TextView?

        // By default disable the button & it will be set later on by view
        setSubmitEnabled(false)

        // The presenter's view receives the config flag, so the email hint keeps its asterisk only
        // when FeatureRequestsConfig is enabled. Nothing is called if that view is null.
        presenter.view?.setSendEnabled(FeatureRequestsConfig.getInstance().isEnabled)

        this.presenter = presenter
    }

    override fun onStop() {
        super.onStop()
        // Runs only while an activity is still attached.
        activity?.let { KeyboardUtils.a(it) }
    }

    override fun createCloseButton(): ActionItem {
        return ActionItem(
            R.drawable.ibg_core_ic_close,
            R.string.close,
            object : ActionItemListener {
                override fun onActionClicked() {
                    // The close confirmation appears only if all four inputs exist and at least
                    // one holds text. For example, if only a name was typed, the dialog is shown;
                    // with all fields empty, it goes straight back.
                    if (titleInput != null && descriptionInput != null && nameInput != null && emailInput != null &&
                        ((titleInput!!.text != null && titleInput!!.text.toString().isNotEmpty()) ||
                                (descriptionInput!!.text != null && descriptionInput!!.text.toString().isNotEmpty()) ||
                                (nameInput!!.text != null && nameInput!!.text.toString().isNotEmpty()) ||
                                (emailInput!!.text != null && emailInput!!.text.toString().isNotEmpty()))) {
                        val currentActivity = activity
                        // Nothing is shown once the fragment has been detached from its activity.
                        if (currentActivity != null) {
                            val builder = InstabugAlertDialog.Builder(currentActivity)
                            builder.c = getLocalizedString(R.string.feature_request_close_dialog_message)
                            builder.d = getLocalizedString(R.string.instabug_alert_dialog_yes)
                            builder.f = DismissAndBackListener(currentActivity)
                            builder.e = getLocalizedString(R.string.instabug_alert_dialog_no)
                            builder.g = l(4)
                            builder.f()
                        }
                    } else {
                        activity?.onBackPressed()
                    }
                }
            },
            ActionItemStyle.ICON
        )
    }

    override fun addPositiveButton() {
        actionItems.add(
            ActionItem(
                R.drawable.ibg_fr_shape_add_feat_button,
                R.string.feature_requests_new_positive_button,
                object : ActionItemListener {
                    override fun onActionClicked() {
                        // Submitting needs a presenter and a non-null title; getTitle marks the
                        // title error and focuses it otherwise.
                        val currentPresenter = presenter ?: return
                        val newFeaturePresenter = currentPresenter as NewFeaturePresenter
                        val newFeatureView = newFeaturePresenter.view
                        if (newFeatureView != null && newFeatureView.title != null) {
                            // Email is validated only when it is required or the user typed one
                            if (FeatureRequestsSettings.isEmailFieldEnabled() &&
                                (FeatureRequestsConfig.getInstance().isEnabled || newFeatureView.email.isNotEmpty())) {
                                if (newFeatureView.getAttachmentPath() != null) {
                                    newFeaturePresenter.sendFeatureRequest()
                                }
                            } else {
                                newFeaturePresenter.sendFeatureRequest()
                            }
                        }
                    }
                },
                ActionItemStyle.TEXT
            )
        )
    }

    /**
     * The trim check strips spaces and control characters, but the raw untrimmed text is returned.
     * For example, "  " is rejected, while " Dark mode" is returned with its leading space. If
     * either view is missing, null is returned without setting any error state.
     */
    override fun getTitle(): String? {
        if (titleInput != null && titleUnderline != null) {
            if (titleInput!!.text != null && !titleInput!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                setFieldErrorState(false, titleLayout, titleUnderline, null)
                return titleInput!!.text.toString()
            } else {
                setFieldErrorState(true, titleLayout, titleUnderline, getLocalizedString(R.string.feature_requests_new_err_msg_required))
                if (titleInput != null) {
                    titleInput!!.requestFocus()
                }
            }
        }
        return null
    }

    /**
     * The description is optional and never null; a missing view or missing text gives "".
     */
    override fun getDescription(): String = if (descriptionInput != null) {
        if (descriptionInput!!.text == null) "" else descriptionInput!!.text.toString()
    } else {
        ""
    }

    /**
     * Returns the raw text without validation; getAttachmentPath is the validating path.
     */
    override fun getEmail(): String = if (emailInput != null && emailInput!!.text != null) {
        emailInput!!.text.toString()
    } else {
        ""
    }

    override fun getName(): String = if (nameInput != null && nameInput!!.text != null) {
        nameInput!!.text.toString()
    } else {
        ""
    }

    override fun setEmail(email: String) {
        emailInput?.setText(email)
    }

    override fun setName(name: String) {
        nameInput?.setText(name)
    }

    override fun showLoading() {
        if (activity != null) {
            // The cast assumes FeaturesRequestActivity hosts this fragment. The dialog is kept on
            // the activity so hideLoading can reach it later.
            val activity = activity as FeaturesRequestActivity
            val builder = IBGProgressDialog.Builder()
            builder.a = activity.getString(R.string.feature_requests_new_adding_your_suggestion)
            builder.b = InstabugCore.k()
            val progressDialog = builder.a(activity)
            activity.progressDialog = progressDialog
            progressDialog.c()
        }
    }

    override fun hideLoading() {
        // Does nothing when no progress dialog was stored.
        if (activity != null) {
            (activity as FeaturesRequestActivity).progressDialog?.a()
        }
    }

    /**
     * Leaves this screen first, then refreshes the lists in the first FeaturesMainFragment found,
     * and finally opens ThanksActivity.
     */
    override fun close() {
        if (activity != null) {
            val activity = activity as FeaturesRequestActivity
            activity.onBackPressed()
            val fragments = activity.supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is FeaturesMainFragment) {
                    // Page 1 is the page cast to MyFeaturesFragment below, so the user lands on
                    // their own requests.
                    fragment.viewPager?.setCurrentItem(1)
                    val allFeaturesFragment = fragment.pagerAdapter.getFragment(0) as AllFeaturesFragment
                    allFeaturesFragment.onRefresh()

                    val myFeaturesFragment = fragment.pagerAdapter.getFragment(1) as MyFeaturesFragment
                    myFeaturesFragment.onRefresh()
                    break
                }
            }
            activity.startActivity(Intent(activity, ThanksActivity::class.java))
        }
    }

    override fun showError(stringRes: Int) {}

    override fun onClick(v: View) {}

    /**
     * Returns the typed email only when it is non-blank and matches Patterns.EMAIL_ADDRESS.
     * Otherwise it shows the valid-email error, focuses the field and returns null. A missing view
     * returns null with no error shown.
     */
    override fun getAttachmentPath(): String? {
        if (emailInput == null || emailLayout == null || emailUnderline == null) {
            return null
        }
        if (emailInput!!.text != null && !emailInput!!.text.toString().trim { it <= ' ' }.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailInput!!.text.toString()).matches()) {
            // Clears the EditText's own error as well as the layout error that setFieldErrorState
            // clears.
            emailInput!!.error = null
            setFieldErrorState(false, emailLayout, emailUnderline, null)
            return emailInput!!.text.toString()
        } else {
            setFieldErrorState(true, emailLayout, emailUnderline, getLocalizedString(R.string.feature_request_str_add_comment_valid_email))
            emailInput!!.requestFocus()
        }
        return null
    }

    /**
     * Does nothing when detached or when either view is null. The error string is used only when
     * showError is true.
     */
    fun setFieldErrorState(showError: Boolean, inputLayout: TextInputLayout?, underlineView: View?, error: String?) {
        val context = context ?: return
        if (inputLayout == null || underlineView == null) return

        if (showError) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = error

            ViewTintUtils.setTint(inputLayout, ContextCompat.getColor(context, R.color.ib_fr_add_comment_error))
            underlineView.setBackgroundColor(ContextCompat.getColor(context, R.color.ib_fr_add_comment_error))
        } else {
            ViewTintUtils.setTint(inputLayout, SettingsManager.m())
            inputLayout.error = null

            // When clearing an error, the underline gets the same two colors NameFocusListener
            // uses, chosen by whether the field currently has focus.
            if (inputLayout.editText?.isFocused == true) {
                underlineView.setBackgroundColor(SettingsManager.m())
            } else {
                underlineView.setBackgroundColor(AttrResolver.a(context, R.attr.ib_fr_add_comment_edit_text_underline_color))
            }

            // Error display is switched off only after the error text has been cleared.
            inputLayout.isErrorEnabled = false
        }
    }

    /**
     * When disabled, the button also turns darker_gray; when enabled, it turns white.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        positiveButton?.run {
            if (enabled) {
                isEnabled = true
                setTextColor(this@NewFeatureFragment.resources.getColor(android.R.color.white))
            } else {
                isEnabled = false
                setTextColor(this@NewFeatureFragment.resources.getColor(android.R.color.darker_gray))
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
