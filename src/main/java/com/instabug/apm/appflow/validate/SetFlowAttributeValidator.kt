/*
 * Validates setFlowAttribute calls by running every base check first and then requiring the
 * flow-attribute switch. When that switch is off, it logs the account-disabled error under this
 * API name.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.configuration.ApmConfigSource
import com.instabug.apm.logger.internal.ApmLogger

internal class SetFlowAttributeValidator(
    configuration: ApmConfigSource,
    appFlowConfiguration: AppFlowConfigurationProvider,
    logger: ApmLogger
) : BaseFlowValidator(
    apiName = "setFlowAttribute",
    configuration = configuration,
    appFlowConfiguration = appFlowConfiguration,
    logger = logger
) {
    override fun isValid(item: Unit): Boolean {
        // Returning early here keeps a base failure from logging a second error.
        if (!super.isValid(item)) return false

        // The flag itself is the result, and also only adds the logging side effect when it is
        // false.
        return appFlowConfiguration.isFlowAttributeEnabled
            .also {
                if (!it) {
                    logger.logErrorIfEnabled(
                        "%R wasn't called as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
                            .replace("%R", apiName)
                    )
                }
            }
    }
}
