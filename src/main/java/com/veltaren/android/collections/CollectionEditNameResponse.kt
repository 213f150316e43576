/*
 * Jackson-mapped data class holding a collection's numeric id, title and list id.
 */
package com.veltaren.android.collections

import com.fasterxml.jackson.annotation.JsonAutoDetect

@JsonAutoDetect
data class CollectionEditNameResponse(
        val id: Long,
        val title: String,
        val listId: String
)
