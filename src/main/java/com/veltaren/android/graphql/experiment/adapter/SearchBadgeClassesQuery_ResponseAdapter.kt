/*
 * Reads and writes the answer to the badge-class search. The data holds an optional page object,
 * which holds a list of items, and each item points to an image, an issuer and an optional topic.
 * Each nested adapter handles one object, and the obj() wrapper around it supplies the braces on
 * both read and write. Every fromJson collects keys in any order into locals and checks the
 * required ones with !! only after the loop. A missing required field therefore throws
 * NullPointerException, while a missing nullable one stays null.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.SearchBadgeClassesQuery

/**
 * Reads one page of badge classes.
 */
public object SearchBadgeClassesQuery_ResponseAdapter {
  public object Data : Adapter<SearchBadgeClassesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("searchBadgeClasses")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchBadgeClassesQuery.Data {
      var _searchBadgeClasses: SearchBadgeClassesQuery.SearchBadgeClasses? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null page object rather than an error.
          0 -> _searchBadgeClasses = SearchBadgeClasses.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without the searchBadgeClasses key also yields null here, since the local
      // starts as null and is not forced.
      return SearchBadgeClassesQuery.Data(
        searchBadgeClasses = _searchBadgeClasses
      )
    }

    /**
     * Writes "searchBadgeClasses": null when the page object is null.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery.Data) {
      writer.name("searchBadgeClasses")
      SearchBadgeClasses.obj().nullable().toJson(writer, customScalarAdapters, value.searchBadgeClasses)
    }
  }

  /**
   * One page of results, with three required keys.
   */
  public object SearchBadgeClasses : Adapter<SearchBadgeClassesQuery.SearchBadgeClasses> {
    public val RESPONSE_NAMES: List<String> = listOf("items", "page", "pageCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchBadgeClassesQuery.SearchBadgeClasses {
      var _items: List<SearchBadgeClassesQuery.Item>? = null
      var _page: Int? = null
      var _pageCount: Int? = null
      while (true) {
        // selectName returns the matched index in RESPONSE_NAMES. Any other result ends the loop,
        // and the object is then complete.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _page = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pageCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three values are forced with !!. For {"items":[],"page":2,"pageCount":5} the result
      // holds an empty item list, page 2 and pageCount 5, while leaving out pageCount throws
      // NullPointerException.
      return SearchBadgeClassesQuery.SearchBadgeClasses(
        items = _items!!,
        page = _page!!,
        pageCount = _pageCount!!
      )
    }

    /**
     * Keys are written in the fixed order items, page, pageCount, whatever order they were read
     * in.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery.SearchBadgeClasses) {
      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
      writer.name("page")
      IntAdapter.toJson(writer, customScalarAdapters, value.page)
      writer.name("pageCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.pageCount)
    }
  }

  public object Item : Adapter<SearchBadgeClassesQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "image", "issuer", "topic")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchBadgeClassesQuery.Item {
      var _id: String? = null
      var _name: String? = null
      var _image: SearchBadgeClassesQuery.Image? = null
      var _issuer: SearchBadgeClassesQuery.Issuer? = null
      var _topic: SearchBadgeClassesQuery.Topic? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Image and issuer have no nullable() wrapper, unlike topic at index 4.
          2 -> _image = Image.obj().fromJson(reader, customScalarAdapters)
          3 -> _issuer = Issuer.obj().fromJson(reader, customScalarAdapters)
          4 -> _topic = Topic.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Everything but topic is required. An item with no topic key, or with "topic": null, gets a
      // null topic.
      return SearchBadgeClassesQuery.Item(
        id = _id!!,
        name = _name!!,
        image = _image!!,
        issuer = _issuer!!,
        topic = _topic
      )
    }

    /**
     * Writes the five keys in RESPONSE_NAMES order and hands nested objects to Image, Issuer and
     * Topic through obj().
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery.Item) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("image")
      Image.obj().toJson(writer, customScalarAdapters, value.image)
      writer.name("issuer")
      Issuer.obj().toJson(writer, customScalarAdapters, value.issuer)
      // A null topic is written as "topic": null rather than left out.
      writer.name("topic")
      Topic.obj().nullable().toJson(writer, customScalarAdapters, value.topic)
    }
  }

  /**
   * Holds only a required id.
   */
  public object Image : Adapter<SearchBadgeClassesQuery.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchBadgeClassesQuery.Image {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws NullPointerException here.
      return SearchBadgeClassesQuery.Image(
        id = _id!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery.Image) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  public object Issuer : Adapter<SearchBadgeClassesQuery.Issuer> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchBadgeClassesQuery.Issuer {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both values are forced, so {"id":"i1"} without a name throws NullPointerException.
      return SearchBadgeClassesQuery.Issuer(
        id = _id!!,
        name = _name!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery.Issuer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same shape as Image: only a required id.
   */
  public object Topic : Adapter<SearchBadgeClassesQuery.Topic> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchBadgeClassesQuery.Topic {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A topic object without an id throws NullPointerException, even though the topic itself is
      // optional.
      return SearchBadgeClassesQuery.Topic(
        id = _id!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery.Topic) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
