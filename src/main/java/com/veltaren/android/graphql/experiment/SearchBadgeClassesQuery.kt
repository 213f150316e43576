/*
 * Describes a GraphQL search for badge classes that Apollo sends and decodes. The constructor
 * values become the operation's variables, and serializeVariables hands them to the variables
 * adapter. adapter() turns the JSON reply into the nested Data, SearchBadgeClasses and Item
 * classes. The document string in the companion is the text that is sent, so names used here must
 * match it.
 */
package com.veltaren.android.graphql.experiment

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.adapter.SearchBadgeClassesQuery_ResponseAdapter
import com.veltaren.android.graphql.experiment.adapter.SearchBadgeClassesQuery_VariablesAdapter

/**
 * Optional.Absent lets a variable be left out of the request. For page, the document then applies
 * its declared default of 0. size has no default, so it must always be given.
 */
data class SearchBadgeClassesQuery(
    val query: String,
    val issuerIds: Optional<List<String>> = Optional.Absent,
    val certificationAreaIds: Optional<List<String>> = Optional.Absent,
    val page: Optional<Int> = Optional.Absent,
    val size: Int
) : Query<SearchBadgeClassesQuery.Data> {
  /**
   * searchBadgeClasses is nullable, so callers must handle a null result even when the request
   * itself succeeds.
   */
  data class Data(
      val searchBadgeClasses: SearchBadgeClasses?
  ) : Query.Data

  /**
   * page and pageCount come back with the items, so a caller can tell whether to request page + 1.
   */
  data class SearchBadgeClasses(
      val items: List<Item>,
      val page: Int,
      val pageCount: Int
  )

  /**
   * Only topic may be null in an item; image and issuer are declared non-null.
   */
  data class Item(
      val id: String,
      val name: String,
      val image: Image,
      val issuer: Issuer,
      val topic: Topic?
  )

  data class Image(
      val id: String
  )

  data class Issuer(
      val id: String,
      val name: String
  )

  data class Topic(
      val id: String
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT


  /**
   * The root is an object named data of type Query, matching the top level of the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchBadgeClassesQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * Wraps the Data response adapter as an object adapter for parsing the reply.
   */
  override fun adapter(): ObjectAdapter<Data> = SearchBadgeClassesQuery_ResponseAdapter.Data.obj(false)

  companion object {
    const val OPERATION_ID: String = "161f8cfbea61765499c504b7aafed37d604f9d58618ff34ac159b110ab72cebf"

    val OPERATION_DOCUMENT: String
      get() = "query searchBadgeClasses(\$query: String!, \$issuerIds: [ID!], \$certificationAreaIds: [ID!], \$page: Int! = 0 , \$size: Int!) { searchBadgeClasses(query: \$query, issuerId: \$issuerIds, certificationAreaIds: \$certificationAreaIds, page: \$page, size: \$size) { items { id name image { id } issuer { id name } topic { id } } page pageCount } }"

    const val OPERATION_NAME: String = "searchBadgeClasses"
  }
}
