/*
 * Creates, through PoolProvider, the named ordered pool behind UiTraceModule's lazily built
 * executor.
 */
package com.instabug.apm.uitrace.di

import com.instabug.library.util.threading.PoolProvider

internal object UiTracesExecutorInitializer : () -> Any {
    override fun invoke(): Any {
        return PoolProvider.getInstance("ui-traces-ordered-executor")
    }
}
