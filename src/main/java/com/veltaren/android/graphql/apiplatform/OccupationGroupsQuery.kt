/*
 * Defines a GraphQL query that fetches occupation groups as id and name pairs, optionally filtered
 * by a list of ids. The runtime writes the ids variable through serializeVariables, sends the
 * operation text identified by id() and name(), and parses the reply through adapter() into Data.
 */
package com.veltaren.android.graphql.apiplatform

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.apiplatform.adapter.OccupationGroupsQuery_ResponseAdapter
import com.veltaren.android.graphql.apiplatform.adapter.OccupationGroupsQuery_VariablesAdapter

/**
 * ids matches the nullable list of non-null IDs declared as [ID!] in the document; Absent leaves
 * the variable unset.
 */
data class OccupationGroupsQuery(
  val ids: Optional<List<String>?> = Optional.Absent
) : Query<OccupationGroupsQuery.Data> {
  override fun adapter(): ObjectAdapter<Data> = OccupationGroupsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = OccupationGroupsQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  companion object {
    // Changing the selected fields requires matching changes to OccupationGroup and the response
    // adapter.
    val OPERATION_DOCUMENT: String = "query OccupationGroups(\$ids: [ID!]) { occupationGroups(ids: \$ids) { id name } }"
    val OPERATION_ID: String
        = "72154cb1510ed59e31836a17f2351eec49f03667c0364c18eb786a381bd187f8"

    val OPERATION_NAME: String = "OccupationGroups"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Unlike the mutations, the list is non-null, so the query always yields a list, possibly empty.
   */
  data class Data(
    val occupationGroups: List<OccupationGroup>
  ) : Query.Data

  data class OccupationGroup(
    val id: String,
    val name: String
  )
}
