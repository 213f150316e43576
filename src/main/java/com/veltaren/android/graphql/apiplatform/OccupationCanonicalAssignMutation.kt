/*
 * Describes the mutation to the Apollo runtime: the runtime sends OPERATION_DOCUMENT, writes
 * variables through serializeVariables and reads the answer with the response adapter into the
 * nested data classes below. Each level of the answer is nullable except the id and name leaves,
 * which the response adapter requires.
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
import com.veltaren.android.graphql.apiplatform.adapter.OccupationCanonicalAssignMutation_ResponseAdapter
import com.veltaren.android.graphql.apiplatform.adapter.OccupationCanonicalAssignMutation_VariablesAdapter
import com.veltaren.android.graphql.apiplatform.type.OccupationCanonicalAssignmentInput

/**
 * Assigns an occupation picked from the list; answers with the same userOccupationInfo selection
 * as occupationGroupAssign and occupationRawAssign.
 */
data class OccupationCanonicalAssignMutation(
  val occupationAssignment: Optional<OccupationCanonicalAssignmentInput?> = Optional.Absent
) : Mutation<OccupationCanonicalAssignMutation.Data> {
  /**
   * obj() makes the Data adapter read the surrounding JSON object.
   */
  override fun adapter(): ObjectAdapter<Data> = OccupationCanonicalAssignMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT


  /**
   * The root field is named data on type Mutation, the top-level key of a GraphQL answer.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * With the default Absent assignment this writes no variables at all.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = OccupationCanonicalAssignMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  companion object {
    // The fields selected here are the ones the response adapter lists in RESPONSE_NAMES; change
    // both together.
    val OPERATION_DOCUMENT: String = "mutation occupationCanonicalAssign(\$occupationAssignment: OccupationCanonicalAssignmentInput) { occupationCanonicalAssign(occupationAssignment: \$occupationAssignment) { userOccupationInfo { group { id name } canonical { id name } raw { id name } isManager } } }"

    val OPERATION_ID: String = "occupationCanonicalAssign"

    val OPERATION_NAME: String = "occupationCanonicalAssign"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val occupationCanonicalAssign: OccupationCanonicalAssign?
  ) : Mutation.Data

  data class OccupationCanonicalAssign(
    val userOccupationInfo: UserOccupationInfo?
  )

  /**
   * isManager is a nullable Boolean, so callers must handle null rather than read it as false.
   */
  data class UserOccupationInfo(
    val group: Group?,
    val canonical: Canonical?,
    val raw: Raw?,
    val isManager: Boolean?
  )

  /**
   * Group, Canonical and Raw share a shape but stay distinct types, one per selection.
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
