/*
 * Exposes Instabug.getApplicationContext() as a no-argument function, with one shared instance for
 * lazy context holders.
 */
package com.instabug.library.sessionprofiler

import android.content.Context
import com.instabug.library.Instabug

internal class ContextInitializer : () -> Context? {
    override fun invoke(): Context? {
        return Instabug.getApplicationContext()
    }

    companion object {
        val instance = ContextInitializer()
    }
}
