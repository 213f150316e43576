/*
 * Gates a public flow API on remote configuration: isValid passes only when APM, the
 * experimental-feature switch and app flows are all enabled. Otherwise it logs one error naming
 * apiName and returns false. Subclasses reuse apiName, appFlowConfiguration and logger to add
 * their own checks after calling this one.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.configuration.ApmConfigSource
import com.instabug.apm.configuration.ApmConfigurationStore
import com.instabug.apm.logger.internal.ApmLogger
import com.instabug.apm.sanitization.Validator

internal open class BaseFlowValidator(
    protected val apiName: String,
    configuration: ApmConfigSource,
    protected val appFlowConfiguration: AppFlowConfigurationProvider,
    protected val logger: ApmLogger
) : Validator<Unit> {

    /**
     * The constructor's ApmConfigSource is kept under its ApmConfigurationStore type, which is
     * where the enable flags below are read.
     */
    private val config: ApmConfigurationStore = configuration

    override fun isValid(item: Unit): Boolean {
        when {
            !config.isApmEnabled -> {
                logger.logErrorIfEnabled(
                    "%R wasn't called. Please make sure to enable APM first by following the instructions at this link: https://docs.instabug.com/reference#enable-or-disable-apm"
                        .replace("%R", apiName)
                )
            }
            // This branch is reached only when APM is on, and either switch being off gives the
            // same account-disabled message.
            !config.isExperimentalFeatureEnabled || !appFlowConfiguration.isAppFlowEnabled -> {
                logger.logErrorIfEnabled(
                    "%R wasn't called as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
                        .replace("%R", apiName)
                )
            }
            else -> return true
        }

        return false
    }
}
