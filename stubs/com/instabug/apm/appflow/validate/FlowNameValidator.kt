package com.instabug.apm.appflow.validate

import com.instabug.apm.logger.internal.ApmLogger
import com.instabug.apm.sanitization.Validator

/** Stand-in for the flow-name rule: a flow needs a name that is not null or blank (long names are cut by FlowNameSanitizer). */
internal class FlowNameValidator(private val logger: ApmLogger) : Validator<String?> {
    override fun isValid(item: String?): Boolean = (!item.isNullOrBlank()).also {
        if (!it) logger.logErrorIfEnabled("Flow name can't be null or empty string.")
    }
}
