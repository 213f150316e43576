/*
 * Reads and writes the answer to the topic-interest removal mutation: the data holds a required
 * list of topics, each with a required id, name and url. Each fromJson gathers keys in any order
 * into locals and forces the required ones with !! after the loop. A missing key therefore throws
 * NullPointerException instead of taking a default.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.TopicInterestUnassignMutation

/**
 * Reads the topics the answer lists.
 */
public object TopicInterestUnassignMutation_ResponseAdapter {
  public object Data : Adapter<TopicInterestUnassignMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("topicInterestUnassign")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicInterestUnassignMutation.Data {
      var _topicInterestUnassign: List<TopicInterestUnassignMutation.TopicInterestUnassign>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles each topic's braces and list() handles the enclosing array. The list
          // carries no nullable() wrapper.
          0 -> _topicInterestUnassign = TopicInterestUnassign.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty array is accepted and gives an empty list; only a missing key fails at this
      // point.
      return TopicInterestUnassignMutation.Data(
        topicInterestUnassign = _topicInterestUnassign!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TopicInterestUnassignMutation.Data) {
      writer.name("topicInterestUnassign")
      TopicInterestUnassign.obj().list().toJson(writer, customScalarAdapters, value.topicInterestUnassign)
    }
  }

  public object TopicInterestUnassign : Adapter<TopicInterestUnassignMutation.TopicInterestUnassign> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicInterestUnassignMutation.TopicInterestUnassign {
      var _id: String? = null
      var _name: String? = null
      var _url: String? = null
      while (true) {
        // selectName gives the index of the matched name. Every other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // If a key repeats, its last value wins, because each match overwrites the local.
          2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"id":"t2","name":"Music","url":"u"} the result is a topic with those three strings; a
      // missing name throws NullPointerException.
      return TopicInterestUnassignMutation.TopicInterestUnassign(
        id = _id!!,
        name = _name!!,
        url = _url!!
      )
    }

    /**
     * Writes id, name and url in this fixed order, independent of the order they arrived in.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TopicInterestUnassignMutation.TopicInterestUnassign) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
