/*
 * Defines a GraphQL mutation that assigns a raw occupation through an optional input and returns
 * the user's updated occupation info. serializeVariables writes the occupationAssignment variable,
 * and document(), id() and name() identify the operation. adapter() then parses the reply into
 * Data, whose nested classes repeat the shape used by the group assignment mutation but are
 * separate types.
 */
package com.veltaren.android.graphql.apiplatform

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.apiplatform.adapter.OccupationRawAssignMutation_ResponseAdapter
import com.veltaren.android.graphql.apiplatform.adapter.OccupationRawAssignMutation_VariablesAdapter
import com.veltaren.android.graphql.apiplatform.type.OccupationRawAssignmentInput

/**
 * The property is named occupationAssignment, not after the mutation, because it must match the
 * variable name in the document.
 */
data class OccupationRawAssignMutation(
  val occupationAssignment: Optional<OccupationRawAssignmentInput?> = Optional.Absent
) : Mutation<OccupationRawAssignMutation.Data> {
  /**
   * obj() wraps the Data response adapter so it reads a JSON object into Data.
   */
  override fun adapter(): ObjectAdapter<Data> = OccupationRawAssignMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Passes this instance so the variables adapter can read occupationAssignment.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = OccupationRawAssignMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  companion object {
    // The fields selected here must line up with UserOccupationInfo and its child classes below.
    val OPERATION_DOCUMENT: String = "mutation occupationRawAssign(\$occupationAssignment: OccupationRawAssignmentInput) { occupationRawAssign(occupationAssignment: \$occupationAssignment) { userOccupationInfo { group { id name } canonical { id name } raw { id name } isManager } } }"
    val OPERATION_ID: String
        = "70629a9df37d7c36c926048d33874bed5de68e24d768f903ca52f8fcad3fd2b5"

    val OPERATION_NAME: String = "occupationRawAssign"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val occupationRawAssign: OccupationRawAssign?
  ) : Mutation.Data

  data class OccupationRawAssign(
    val userOccupationInfo: UserOccupationInfo?
  )

  /**
   * All four fields are nullable, so any part of the occupation info may be missing from the
   * reply.
   */
  data class UserOccupationInfo(
    val group: Group?,
    val canonical: Canonical?,
    val raw: Raw?,
    val isManager: Boolean?
  )

  /**
   * Group, Canonical and Raw share one shape but are distinct from each other and from the
   * matching classes in the group assignment mutation.
   */
  data class Group(
    val id: String,
    val name: String
  )

  data class Canonical(
    val id: String,
    val name: String
  )

  data class Raw(
    val id: String,
    val name: String
  )
}
