/*
 * Runs a task only when both the detector's rating-dialog config and session config are enabled.
 * The flags are read when run() executes, not when the runnable is built. Mode 0 runs the task
 * inline on the calling thread. Any other mode posts it to the PoolProvider pool wrapped in a
 * DispatchRunnable.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import com.instabug.bganr.DispatchRunnable
import com.instabug.library.util.threading.PoolProvider

internal class RatingDialogTaskRunnable(
    private val detector: RatingDialogDetector,
    private val task: () -> Unit,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (
                    detector.ratingDialogConfigs.isEnabled &&
                    detector.sessionConfigurations.isSessionEnabled
                ) {
                    task()
                }
            }
            else -> {
                // Same gate as mode 0. Here the task runs later on a pool thread, so its effects
                // are not visible when run() returns.
                if (
                    detector.ratingDialogConfigs.isEnabled &&
                    detector.sessionConfigurations.isSessionEnabled
                ) {
                    // Hand the task over to a background worker
                    PoolProvider.postTask(
                        DispatchRunnable(6, task)
                    )
                }
            }
        }
    }

}
