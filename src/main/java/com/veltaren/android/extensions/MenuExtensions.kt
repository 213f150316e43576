package com.veltaren.android.extensions

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.veltaren.android.legacy.R

object MenuExtensions {
    /** Adds the lecture toolbar's extension item (more options) to the menu. */
    @JvmStatic
    fun addExtensionItem(context: Context, menu: Menu): MenuItem =
        menu.add(Menu.NONE, R.id.action_extension, Menu.NONE, context.getString(R.string.more))
}
