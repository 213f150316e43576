/*
 * Describes one organization read from JSON, with snake_case keys mapped to its single sign-on,
 * suspension and mobile-app flags.
 */
package com.veltaren.android.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field has a default, so an absent key gives null or false.
 */
data class UfbOrganization(
    var id: Long? = null,
    var identifier: String? = null,
    var title: String? = null,
    var domain: String? = null,
    @JsonProperty("is_sso_enabled")
    var isSsoEnabled: Boolean = false,
    @JsonProperty("is_suspended")
    var isSuspended: Boolean = false,
    @JsonProperty("is_mobile_app_enabled")
    var isMobileAppEnabled: Boolean = false,
    @JsonProperty("should_force_sso")
    var isShouldForceSso: Boolean = false
)
