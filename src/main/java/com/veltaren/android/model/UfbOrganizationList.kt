/*
 * Pairs a count with organization results, which default to an empty mutable list.
 */
package com.veltaren.android.model

data class UfbOrganizationList(
    var count: Int,
    var results: List<UfbOrganization> = mutableListOf()
)
