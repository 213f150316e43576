/*
 * Shows, once the view is created, the app's label followed by " v" and the package version name,
 * then applies the AppVersionTextView style. If the package lookup throws NameNotFoundException,
 * the error is logged and neither the text nor the style is set.
 */
package com.veltaren.android.subview

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.widget.TextViewCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.veltaren.android.helper.L
import com.veltaren.android.legacy.R

class AppVersionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            // Example: label "Learn" and version name "3.1" give "Learn v3.1".
            text = context.getString(pInfo.applicationInfo!!.labelRes) + " v" + version
            TextViewCompat.setTextAppearance(this, R.style.AppVersionTextView)
        } catch (e: PackageManager.NameNotFoundException) {
            L.e(e)
        }

    }
}
