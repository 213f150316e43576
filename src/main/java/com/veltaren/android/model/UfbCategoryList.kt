/*
 * Wraps the list of categories that the JSON carries under its results key.
 */
package com.veltaren.android.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UfbCategoryList(
    @JsonProperty("results")
    val categories: List<UfbCategory>
)
