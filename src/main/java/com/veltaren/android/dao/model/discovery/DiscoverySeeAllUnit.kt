/*
 * Bundles a unit with its last unit index and a more-available flag for Jackson.
 */
package com.veltaren.android.dao.model.discovery

import com.fasterxml.jackson.annotation.JsonAutoDetect

@JsonAutoDetect
data class DiscoverySeeAllUnit(val lastUnitIndex: Int, val moreUnitsAvailable: Boolean, val unit: Unit)
