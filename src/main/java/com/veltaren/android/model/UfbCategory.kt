/*
 * One category record with a numeric id, a title and an is_uncategorized flag.
 */
package com.veltaren.android.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UfbCategory(
    val id: Long,
    val title: String,
    @JsonProperty("is_uncategorized")
    var isUncategorized: Boolean
)
