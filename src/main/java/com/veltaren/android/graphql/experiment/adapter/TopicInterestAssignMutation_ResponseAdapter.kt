/*
 * Reads and writes the answer to the topic-interest assignment mutation: the data holds a required
 * list of topics, each with a required id, name and url. Each fromJson collects keys in any order
 * into locals, then forces the required ones with !!. A missing key therefore throws
 * NullPointerException rather than leaving a default.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.TopicInterestAssignMutation

/**
 * Reads the topics the answer lists.
 */
public object TopicInterestAssignMutation_ResponseAdapter {
  public object Data : Adapter<TopicInterestAssignMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("topicInterestAssign")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicInterestAssignMutation.Data {
      var _topicInterestAssign: List<TopicInterestAssignMutation.TopicInterestAssign>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads each topic's braces and list() reads the surrounding array. No nullable()
          // wrapper is applied to the list.
          0 -> _topicInterestAssign = TopicInterestAssign.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty array gives an empty list, which passes; only an absent key fails here.
      return TopicInterestAssignMutation.Data(
        topicInterestAssign = _topicInterestAssign!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TopicInterestAssignMutation.Data) {
      writer.name("topicInterestAssign")
      TopicInterestAssign.obj().list().toJson(writer, customScalarAdapters, value.topicInterestAssign)
    }
  }

  public object TopicInterestAssign : Adapter<TopicInterestAssignMutation.TopicInterestAssign> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicInterestAssignMutation.TopicInterestAssign {
      var _id: String? = null
      var _name: String? = null
      var _url: String? = null
      while (true) {
        // selectName returns the index of the matched name. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // A key that appears twice keeps its last value, since each match overwrites the local.
          2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"id":"t1","name":"Art","url":"u"} the result is a topic with those three strings;
      // dropping url throws NullPointerException.
      return TopicInterestAssignMutation.TopicInterestAssign(
        id = _id!!,
        name = _name!!,
        url = _url!!
      )
    }

    /**
     * Writes the three keys in the fixed order id, name, url, regardless of the order they were
     * read in.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TopicInterestAssignMutation.TopicInterestAssign) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
