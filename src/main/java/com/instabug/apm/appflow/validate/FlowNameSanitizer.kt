/*
 * Normalises a flow name and never rejects it: null stays null, and any other name is trimmed. A
 * trimmed name longer than 150 characters is cut to its first 150, and a warning is logged.
 */
package com.instabug.apm.appflow.validate

import com.fullstory.instrumentation.InstrumentInjector
import com.instabug.apm.logger.internal.ApmLogger
import com.instabug.apm.sanitization.Sanitizer

internal class FlowNameSanitizer(
    private val logger: ApmLogger,
) : Sanitizer<String?> {
    companion object {
        private const val MAX_NAME_LENGTH = 150
        private const val LOG_LEVEL_VERBOSE = 2
    }
    override fun sanitize(item: String?): String? = item?.let {
        val flowName = it.trim()
        // A null here marks an over-long name, which the block below handles; for example, a
        // 200-character trimmed name becomes its first 150 characters.
        var truncatedFlowName = if (flowName.length > MAX_NAME_LENGTH) {
            null
        } else {
            flowName
        }

        if (truncatedFlowName == null) {
            truncatedFlowName = flowName.substring(0, MAX_NAME_LENGTH)
            val logMessage: String =
                ("Flow %R was truncated as it was too long. " +
                    "Please limit trace names to 150 characters. " +
                    "please refer to the docs (https://docs.instabug.com/docs/android-app-flows)")
                        .replace("%R", flowName)
            val logLevel = logger.config.logLevel
            // The warning is logged only when logging is on (level not 0) and the configured level
            // is at least 2, and its message carries the full name from before truncation.
            if (logLevel != 0 && LOG_LEVEL_VERBOSE <= logLevel) {
                InstrumentInjector.log_w("IBG-APM", logMessage)
            }
        }
        truncatedFlowName
    }
}
