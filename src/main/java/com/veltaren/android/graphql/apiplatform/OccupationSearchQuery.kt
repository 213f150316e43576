/*
 * Describes the OccupationSearch GraphQL query for an Apollo client. An instance carries the
 * search variables; the Apollo runtime reads its id, name and document text, writes the variables
 * through serializeVariables, and parses the reply with adapter(). The reply is a tree of data
 * classes: Data holds one OccupationSearch page, which holds a list of Item rows. Each Item has an
 * optional RepresentativeTopic with its own list of Group entries. Reading and writing JSON are
 * both handed to the generated adapter objects.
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
import com.veltaren.android.graphql.apiplatform.adapter.OccupationSearchQuery_ResponseAdapter
import com.veltaren.android.graphql.apiplatform.adapter.OccupationSearchQuery_VariablesAdapter
import com.veltaren.android.graphql.apiplatform.type.OccupationSearchFilters

/**
 * query and filters default to Optional.Absent, which leaves that variable out of the request
 * entirely, whereas Optional.Present(null) sends an explicit null. page and pageSize map to the
 * required Int! variables and have no default.
 */
data class OccupationSearchQuery(
    val query: Optional<String?> = Optional.Absent,
    val page: Int,
    val pageSize: Int,
    val filters: Optional<OccupationSearchFilters?> = Optional.Absent,
) : Query<OccupationSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OccupationSearchQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): ObjectAdapter<Data> =
      OccupationSearchQuery_ResponseAdapter.Data.obj(false)

  data class Data(
      val occupationSearch: OccupationSearch,
  ) : Query.Data

  data class OccupationSearch(
      val page: Int,
      val pageCount: Int,
      val items: List<Item>,
  )

  /**
   * The document selects id and name for each item, and the response adapter places them into
   * itemId and itemName, so renaming these properties does not change what is requested.
   */
  data class Item(
      val itemId: String,
      val itemName: String,
      val representativeTopic: RepresentativeTopic?,
  )

  data class RepresentativeTopic(
      val topicId: String,
      val topicName: String,
      val url: String,
      val groups: List<Group>,
  )

  data class Group(
      val groupId: String,
      val groupName: String,
  )

  companion object {
    const val OPERATION_ID: String = "d10074aa8d37b9f40911ec1ce56ba295a8004bfaa00089f894d1672c24d5f8bc"

    const val OPERATION_NAME: String = "OccupationSearch"

    val OPERATION_DOCUMENT: String
      get() =
          """query OccupationSearch(${'$'}query: String, ${'$'}page: Int!, ${'$'}pageSize: Int!, ${'$'}filters: OccupationSearchFilters) { occupationSearch(query: ${'$'}query, page: ${'$'}page, pageSize: ${'$'}pageSize, filters: ${'$'}filters) { page pageCount items { id name representativeTopic { id name url groups { id name } } } } }"""

  }
}
