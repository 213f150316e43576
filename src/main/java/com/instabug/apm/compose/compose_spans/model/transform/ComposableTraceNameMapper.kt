/*
 * Trims a composable trace name and checks it against a 150-character limit. An empty result is
 * logged as an error and becomes null, and a longer result is logged as a warning and cut short.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import com.instabug.apm.logger.internal.ApmLogger

internal class ComposableTraceNameMapper(private val logger: ApmLogger) : ComposeSpansMapper {
    private val maxNameLength = 150

    override fun map(from: String): String? {
        var cleanedName: String?
        cleanedName = from.trim()
        // For example, "  Home  " becomes "Home", and a 200-character name (after trimming) keeps
        // only its first 150 characters.
        when {
            cleanedName.isEmpty() -> {
                val errorMessage =
                    "Composable screen trace wasn't created. " +
                        "Composable screen trace name can't be empty or null."
                logger.logErrorAndSdk(errorMessage)
                cleanedName = null
            }

            cleanedName.length > maxNameLength -> {
                val errorMessage =
                    "Composable screen trace name \"\$s\" was truncated as it was too long. " +
                        "Please limit composable names to \$L characters."
                // The placeholders are filled by plain string replacement, and the message shows
                // the untrimmed input rather than the cleaned name.
                logger.logWarning(
                    errorMessage
                        .replace("\$s", from)
                        .replace("\$L", maxNameLength.toString())
                )
                cleanedName = cleanedName.substring(0, maxNameLength)
            }
        }

        return cleanedName
    }
}
