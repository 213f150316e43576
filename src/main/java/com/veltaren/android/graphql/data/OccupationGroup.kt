package com.veltaren.android.graphql.data

import java.io.Serializable

/** A field of work the user can say they are in. */
data class OccupationGroup(val id: String, val name: String) : Serializable
