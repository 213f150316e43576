/*
 * Restyles the name field's underline when focus changes. While focused it uses ViewUtils.a with
 * 2f and SettingsManager.m(); otherwise it uses 1f and the theme attribute
 * ib_fr_add_comment_edit_text_underline_color. Nothing happens once the fragment is detached or
 * has no name underline.
 */
package com.instabug.featuresrequest.ui.newfeature

import android.view.View
import com.instabug.featuresrequest.R
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.AttrResolver
import com.instabug.library.view.ViewUtils

internal class NameFocusListener(private val fragment: NewFeatureFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val context = fragment.context ?: return

        val underline = fragment.nameUnderline ?: return
        if (hasFocus) {
            underline.layoutParams.height = ViewUtils.a(context, 2f)
            underline.setBackgroundColor(SettingsManager.m())
        } else {
            underline.layoutParams.height = ViewUtils.a(context, 1f)
            underline.setBackgroundColor(AttrResolver.a(context, R.attr.ib_fr_add_comment_edit_text_underline_color))
        }
        // Changing layoutParams.height does not relayout the view by itself; requestLayout applies
        // the new height.
        underline.requestLayout()
        fragment.nameUnderline = underline
    }
}
