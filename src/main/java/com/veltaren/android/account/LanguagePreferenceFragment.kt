/*
 * Builds one radio button per language tag in the app's resources, checks the one whose tag is
 * stored under KEY and sets the page's title. Choosing a button stores its tag and makes it the
 * app's locale, through the platform LocaleManager on API 33 and up and through AppCompatDelegate
 * below that. Both arrays are read by the same index, so the names array must list its entries in
 * the same order as the tags array.
 */
package com.veltaren.android.account

import android.app.LocaleManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.veltaren.android.account.view.AccountOptionsListener
import com.veltaren.android.core.fragment.AbstractInjectedFragment
import com.veltaren.android.ufb.R
import javax.inject.Inject

/** The account's language page: the app's language, or the device's when none is chosen. */
class LanguagePreferenceFragment : AbstractInjectedFragment() {

    /**
     * Used only to put this page's title in the action bar.
     */
    @Inject lateinit var accountOptionsListener: AccountOptionsListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_language_preference, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = PreferenceManager.getDefaultSharedPreferences(view.context)
        val tags = resources.getStringArray(R.array.language_preference_tags)
        val names = resources.getStringArray(R.array.language_preference_names)
        // Every button's id is its index plus one, and the listener below subtracts that one
        // again. For example, the third tag (index 2) gets id 3, and checking that button reads
        // tags[2].
        val group = view.findViewById<RadioGroup>(R.id.language_choices)!!
        // A button starts checked only when its tag equals the stored string exactly.
        val chosen = preferences.getString(KEY, "")
        tags.forEachIndexed { i, tag ->
            group.addView(RadioButton(view.context).apply {
                id = i + 1
                text = names[i]
                isChecked = tag == chosen
            })
        }
        // The listener is set after the loop, so checking the stored button while the views are
        // built neither writes the preference nor changes the locale.
        group.setOnCheckedChangeListener { _, checkedId ->
            val tag = tags[checkedId - 1]
            // apply() writes in the background, and the locale change below does not wait for it.
            preferences.edit().putString(KEY, tag).apply()
            // AppCompat hands per-app locales to the platform only through androidx activities, and the app's are the support library's.
            if (Build.VERSION.SDK_INT >= 33) {
                // LocaleList.forLanguageTags parses the tag as a comma-separated list of language
                // tags.
                view.context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.forLanguageTags(tag)
            } else {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
            }
        }
        accountOptionsListener.setActionBarTitle(R.string.account_language_title)
    }

    companion object {
        /**
         * The key in the default preferences that holds the chosen language tag.
         */
        const val KEY = "app_language"
    }
}
