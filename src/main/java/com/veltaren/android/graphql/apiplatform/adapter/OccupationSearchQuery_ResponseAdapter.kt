/*
 * Converts the JSON response of the occupation search query into nested Kotlin result objects, and
 * writes those objects back out as JSON. Data reads the top-level occupationSearch object, which
 * holds paging numbers and a list of Item. Each Item may carry a RepresentativeTopic, which holds
 * a list of Group. Each adapter hands its nested objects to the adapter below it, wrapped with
 * obj() for the object braces and list() for arrays. Each fromJson collects fields into local
 * nulls in whatever order they arrive and then builds the result, so a missing field shows up only
 * at construction time.
 */
package com.veltaren.android.graphql.apiplatform.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.apiplatform.OccupationSearchQuery
import com.veltaren.android.graphql.apiplatform.type.URL

public object OccupationSearchQuery_ResponseAdapter {
    /**
     * @see OccupationSearchQuery.Item
     */
  public object Item: Adapter<OccupationSearchQuery.Item> {
    /**
     * The order of this list matters because selectName returns the index of the matched name and
     * the when branches below are keyed to those indexes; reordering the list without the branches
     * assigns values to the wrong fields.
     */
    public val RESPONSE_FIELDS: List<String> = listOf("id", "name", "representativeTopic")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationSearchQuery.Item {
      var _id: String? = null
      var _name: String? = null
      var _representativeTopic: OccupationSearchQuery.RepresentativeTopic? = null
      // Fields are matched by name rather than by position: for {"name":"Nurse","id":"7"}
      // selectName yields 1 and then 0, and the loop ends at the first result that is not 0, 1 or
      // 2.
      while(true) {
        when(reader.selectName(RESPONSE_FIELDS)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // representativeTopic is the only nullable field here: nullable() lets a JSON null
          // through as Kotlin null, and obj() handles the surrounding braces before
          // RepresentativeTopic reads the fields.
          2 -> _representativeTopic = RepresentativeTopic.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id and name throws NullPointerException if either was absent, while a missing
      // representativeTopic simply stays null.
      return OccupationSearchQuery.Item(
        itemId = _id!!,
        itemName = _name!!,
        representativeTopic = _representativeTopic
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OccupationSearchQuery.Item,
    ) {
      // Only field names and values are written here; the enclosing braces come from the obj()
      // wrapper around this adapter, as in Item.obj().list() in OccupationSearch.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.itemName)
      writer.name("representativeTopic")
      RepresentativeTopic.obj().nullable().toJson(writer, customScalarAdapters, value.representativeTopic)
    }
  }

    /**
     * @see OccupationSearchQuery.RepresentativeTopic
     */
  public object RepresentativeTopic: Adapter<OccupationSearchQuery.RepresentativeTopic> {
    public val RESPONSE_FIELDS: List<String> = listOf("id", "name", "url", "groups")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OccupationSearchQuery.RepresentativeTopic {
      var _id: String? = null
      var _name: String? = null
      var _url: String? = null
      var _groups: List<OccupationSearchQuery.Group>? = null
      while(true) {
        when(reader.selectName(RESPONSE_FIELDS)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // url is a custom scalar whose adapter is looked up in customScalarAdapters by the URL
          // type on each call, and its value is held as a String.
          2 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).fromJson(reader, customScalarAdapters)
          // groups is a non-null list of non-null objects: list() expects a JSON array and runs
          // Group through obj() on each element.
          3 -> _groups = Group.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field of a topic is required, so any field the loop never assigned makes its !!
      // throw.
      return OccupationSearchQuery.RepresentativeTopic(
        topicId = _id!!,
        topicName = _name!!,
        url = _url!!,
        groups = _groups!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OccupationSearchQuery.RepresentativeTopic,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.topicId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.topicName)
      writer.name("url")
      // Writing uses the same lookup as reading, so the String goes through whichever adapter is
      // registered for URL.
      customScalarAdapters.responseAdapterFor<String>(URL.type).toJson(writer, customScalarAdapters, value.url)
      writer.name("groups")
      Group.obj().list().toJson(writer, customScalarAdapters, value.groups)
    }
  }

    /**
     * @see OccupationSearchQuery.Group
     */
  public object Group: Adapter<OccupationSearchQuery.Group> {
    public val RESPONSE_FIELDS: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OccupationSearchQuery.Group {
      var _id: String? = null
      var _name: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_FIELDS)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationSearchQuery.Group(
        groupId = _id!!,
        groupName = _name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OccupationSearchQuery.Group,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.groupName)
    }
  }

    /**
     * @see OccupationSearchQuery.OccupationSearch
     */
  public object OccupationSearch: Adapter<OccupationSearchQuery.OccupationSearch> {
    public val RESPONSE_FIELDS: List<String> = listOf("page", "pageCount", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OccupationSearchQuery.OccupationSearch {
      var _page: Int? = null
      var _pageCount: Int? = null
      var _items: List<OccupationSearchQuery.Item>? = null
      while(true) {
        when(reader.selectName(RESPONSE_FIELDS)) {
          0 -> _page = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Each array element passes through Item.fromJson in turn; an empty JSON array gives an
          // empty list.
          2 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // page and pageCount are read by IntAdapter; all three fields are required, and a missing
      // one throws from its !!.
      return OccupationSearchQuery.OccupationSearch(
        page = _page!!,
        pageCount = _pageCount!!,
        items = _items!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OccupationSearchQuery.OccupationSearch,
    ) {
      writer.name("page")
      IntAdapter.toJson(writer, customScalarAdapters, value.page)
      writer.name("pageCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.pageCount)
      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

    /**
     * @see OccupationSearchQuery.Data
     */
  public object Data: Adapter<OccupationSearchQuery.Data> {
    public val RESPONSE_FIELDS: List<String> = listOf("occupationSearch")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OccupationSearchQuery.Data {
      var _occupationSearch: OccupationSearchQuery.OccupationSearch? = null
      while(true) {
        when(reader.selectName(RESPONSE_FIELDS)) {
          0 -> _occupationSearch = OccupationSearch.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationSearchQuery.Data(
        occupationSearch = _occupationSearch!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OccupationSearchQuery.Data,
    ) {
      writer.name("occupationSearch")
      OccupationSearch.obj().toJson(writer, customScalarAdapters,
          value.occupationSearch)
    }
  }
}
