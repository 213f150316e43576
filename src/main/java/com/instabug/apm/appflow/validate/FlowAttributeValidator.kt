/*
 * Checks a flow attribute before it is added. The flow name must pass the injected
 * FlowNameValidator, the key must be non-blank and at most 30 characters, and a non-null value,
 * once trimmed, must be non-empty and at most 60 characters. Checks stop at the first failure,
 * which logs one error and returns false.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.model.FlowAttribute
import com.instabug.apm.logger.internal.ApmLogger
import com.instabug.apm.sanitization.Validator

internal class FlowAttributeValidator(
    flowNameValidator: FlowNameValidator,
    private val logger: ApmLogger,
) : Validator<FlowAttribute> {

    private val keyValidator: Validator<String?> = flowNameValidator

    override fun isValid(item: FlowAttribute): Boolean {
        // This is positional destructuring, so the three names follow the order of FlowAttribute's
        // component functions, not their property names.
        val (name, key, value) = item
        if (!keyValidator.isValid(name)) return false

        if (key.isNullOrBlank()) {
            logger.logErrorIfEnabled(
                "Flow attribute wasn't added to \"%R\". Flow attribute key can't be null or empty string."
                    .replace("%R", name.orEmpty())
            )
            return false
        }

        // The length is measured on the untrimmed key, so surrounding spaces count toward the 30.
        if (key.length > 30) {
            logger.logErrorIfEnabled(
                "Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute key names to 30 characters."
                    .replace("%R1", key)
                    .replace("%R2", name.orEmpty())
            )
            return false
        }

        // A null value is accepted. A non-null value is trimmed first, so "   " is rejected as
        // empty, while a 62-character value with one space at each end passes at 60.
        value?.trim()?.let { value ->
            if (value.isEmpty()) {
                logger.logErrorIfEnabled(
                    "Flow attribute \"%R1\" wasn't added to \"%R2\". Flow attribute value can't be empty string."
                        .replace("%R1", key.orEmpty())
                        .replace("%R2", name.orEmpty())
                )
                return false
            }

            if (value.length > 60) {
                logger.logErrorIfEnabled(
                    "Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute value names to 60 characters."
                        .replace("%R1", key.orEmpty())
                        .replace("%R2", name.orEmpty())
                )
                return false
            }
        }
        return true
    }
}
