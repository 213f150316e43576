/*
 * Supplies the constant "control" as the String fallback for ctxRefreshExperiment.
 */
package com.veltaren.android.dynamic.experiments

internal object CtxRefreshExperimentDefault : () -> String {
    override fun invoke(): String = "control"
}
