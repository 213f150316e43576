package com.veltaren.android.graphql.data

import java.io.Serializable

/** An occupation of the list, or one the user typed in. */
data class Occupation(val id: String, val name: String) : Serializable
