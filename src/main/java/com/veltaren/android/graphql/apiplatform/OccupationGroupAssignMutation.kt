/*
 * Defines a GraphQL mutation that sends an optional occupation group assignment input and reads
 * back the user's resulting occupation info. The Apollo runtime calls serializeVariables to write
 * the request variables and document(), id() and name() to identify the operation. It then uses
 * adapter() to parse the response into the nested Data classes. Those classes mirror the selection
 * set in OPERATION_DOCUMENT field for field.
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
import com.veltaren.android.graphql.apiplatform.adapter.OccupationGroupAssignMutation_ResponseAdapter
import com.veltaren.android.graphql.apiplatform.adapter.OccupationGroupAssignMutation_VariablesAdapter
import com.veltaren.android.graphql.apiplatform.type.OccupationGroupAssignmentInput

/**
 * Defaulting to Optional.Absent lets callers leave the variable unset, which is a different value
 * from Optional.Present(null). Being a data class, two instances with equal input compare equal.
 */
data class OccupationGroupAssignMutation(
  val occupationGroupAssignment: Optional<OccupationGroupAssignmentInput?> = Optional.Absent
) : Mutation<OccupationGroupAssignMutation.Data> {
  /**
   * obj() wraps the Data response adapter so it reads a JSON object into Data.
   */
  override fun adapter(): ObjectAdapter<Data> = OccupationGroupAssignMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT


  /**
   * Describes the root of the response as a field named "data" of type Mutation; a new instance is
   * built on each call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Passes this instance so the variables adapter can read occupationGroupAssignment.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = OccupationGroupAssignMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  companion object {
    // The selected fields must stay in step with the data classes below and their response
    // adapter, or parsing will not match the response.
    val OPERATION_DOCUMENT: String = "mutation occupationGroupAssign(\$occupationGroupAssignment: OccupationGroupAssignmentInput) { occupationGroupAssign(occupationGroupAssignment: \$occupationGroupAssignment) { userOccupationInfo { group { id name } canonical { id name } raw { id name } isManager } } }"
    val OPERATION_ID: String
        = "0fe46f2815210c196eb1b5cf9f5c896da2802e5a64904f526d1f032c1d3c4ba4"

    val OPERATION_NAME: String = "occupationGroupAssign"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val occupationGroupAssign: OccupationGroupAssign?
  ) : Mutation.Data

  data class OccupationGroupAssign(
    val userOccupationInfo: UserOccupationInfo?
  )

  /**
   * Every field is nullable, so a null isManager means no value was returned, not false.
   */
  data class UserOccupationInfo(
    val group: Group?,
    val canonical: Canonical?,
    val raw: Raw?,
    val isManager: Boolean?
  )

  /**
   * Group, Canonical and Raw share one shape but are distinct types, so none can be passed where
   * another is expected.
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
