package com.veltaren.android.account

import android.preference.PreferenceManager
import android.view.View
import android.widget.CompoundButton

/** Binds a switch of an option page to its on/off setting in the default preferences; [onChange] runs after each change. */
internal fun bindToggle(root: View, viewId: Int, key: String, defaultValue: Boolean, onChange: () -> Unit = {}) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(root.context)
    val toggle = root.findViewById<CompoundButton>(viewId)!!
    toggle.isChecked = preferences.getBoolean(key, defaultValue)
    toggle.setOnCheckedChangeListener { _, checked -> preferences.edit().putBoolean(key, checked).apply(); onChange() }
}
