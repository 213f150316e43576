/*
 * Describes the query to the Apollo runtime, which sends OPERATION_DOCUMENT and reads the answer
 * through UserOccupationInfoQuery_ResponseAdapter into the nested data classes. The query has no
 * variables and no state, so serializeVariables writes nothing and any two instances are equal.
 */
package com.veltaren.android.graphql.apiplatform

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.apiplatform.adapter.UserOccupationInfoQuery_ResponseAdapter

/**
 * The signed-in user's occupation group, occupation, own occupation title and manager role, as
 * the occupation mutations answer them. It takes no variables.
 */
class UserOccupationInfoQuery : Query<UserOccupationInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = UserOccupationInfoQuery_ResponseAdapter.Data.obj()

  /**
   * Any instance equals any other; hashCode stays consistent by hashing the constant operation
   * name.
   */
  override fun equals(other: Any?): Boolean = other is UserOccupationInfoQuery

  override fun hashCode(): Int = OPERATION_NAME.hashCode()

  data class Data(
      val userOccupationInfo: UserOccupationInfo?,
  ) : Query.Data

  /**
   * Same four fields as the mutations' userOccupationInfo, but a separate type, so GraphqlClient
   * maps each answer on its own.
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
    const val OPERATION_ID: String = "UserOccupationInfo"

    const val OPERATION_NAME: String = "UserOccupationInfo"

    /**
     * A getter returning a literal; its selection matches the userOccupationInfo block of the
     * occupation mutations' documents.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserOccupationInfo { userOccupationInfo { group { id name } canonical { id name } raw { id name } isManager } }"
  }
}
