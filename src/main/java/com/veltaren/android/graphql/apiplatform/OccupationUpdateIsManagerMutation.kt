/*
 * Describes the occupationUpdateIsManager GraphQL mutation, which sends one required Boolean and
 * reads back the user's occupation info. The Apollo runtime takes the id, name and document from
 * the companion constants, writes isManager through the variables adapter, and parses the reply
 * into Data with the response adapter. Unlike in the search query, almost every level of this
 * reply is nullable. Callers must handle a null at Data's field, at OccupationUpdateIsManager, at
 * UserOccupationInfo, or at any of its four fields.
 */
package com.veltaren.android.graphql.apiplatform

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.apiplatform.adapter.OccupationUpdateIsManagerMutation_ResponseAdapter
import com.veltaren.android.graphql.apiplatform.adapter.OccupationUpdateIsManagerMutation_VariablesAdapter

/**
 * isManager has no default and maps to the non-null Boolean! variable, so every instance sends a
 * value.
 */
data class OccupationUpdateIsManagerMutation(
    val isManager: Boolean,
) : Mutation<OccupationUpdateIsManagerMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OccupationUpdateIsManagerMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): ObjectAdapter<Data> =
      OccupationUpdateIsManagerMutation_ResponseAdapter.Data.obj(false)

  data class Data(
      val occupationUpdateIsManager: OccupationUpdateIsManager?,
  ) : Mutation.Data

  data class OccupationUpdateIsManager(
      val userOccupationInfo: UserOccupationInfo?,
  )

  /**
   * Group, Canonical and Raw share the same id and name shape but stay separate classes, one for
   * each field selected in the document.
   */
  data class UserOccupationInfo(
      val group: Group?,
      val canonical: Canonical?,
      val raw: Raw?,
      val isManager: Boolean?,
  )

  data class Group(
      val id: String,
      val name: String,
  )

  data class Canonical(
      val id: String,
      val name: String,
  )

  data class Raw(
      val id: String,
      val name: String,
  )

  companion object {
    const val OPERATION_ID: String = "852f01d0a97e13e2b3425aa93a9521fc6746a9bc0de40ff9b73c7a0a2eb7ce15"

    const val OPERATION_NAME: String = "occupationUpdateIsManager"

    val OPERATION_DOCUMENT: String
      get() =
          """mutation occupationUpdateIsManager(${'$'}isManager: Boolean!) { occupationUpdateIsManager(isManager: ${'$'}isManager) { userOccupationInfo { group { id name } canonical { id name } raw { id name } isManager } } }"""

  }
}
