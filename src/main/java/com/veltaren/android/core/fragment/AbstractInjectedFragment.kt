package com.veltaren.android.core.fragment

import android.content.Context
import dagger.android.support.AndroidSupportInjection

/**
 * Abstract fragment for applying Dagger injection to Fragments
 */
abstract class AbstractInjectedFragment : AbstractFragment() {

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are ready in subclass onAttach
        // and in onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

}
