/*
 * Parses and writes the response of OccupationGroupsQuery. Data reads the occupationGroups array
 * and hands each element to OccupationGroup, which reads one id and name pair. Both fromJson
 * methods loop over selectName, fill local variables by the index it returns and build the result
 * once the loop ends. Both toJson methods write the same keys back in list order. The array and
 * both strings are required, so a response missing any of them fails with a NullPointerException
 * from the !! checks.
 */
package com.veltaren.android.graphql.apiplatform.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.apiplatform.OccupationGroupsQuery

/**
 * Reads the occupation groups; each has an id and a name.
 */
public object OccupationGroupsQuery_ResponseAdapter {
  public object Data : Adapter<OccupationGroupsQuery.Data> {
    /**
     * Key order matters: selectName returns a position in this list, and the when branches below
     * match on those positions.
     */
    public val RESPONSE_NAMES: List<String> = listOf("occupationGroups")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupsQuery.Data {
      var _occupationGroups: List<OccupationGroupsQuery.OccupationGroup>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each element object and list() walks the JSON array, so an
          // empty array gives an empty list.
          0 -> _occupationGroups = OccupationGroup.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if the key never appeared, so Data is only built when occupationGroups was
      // in the response.
      return OccupationGroupsQuery.Data(
        occupationGroups = _occupationGroups!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupsQuery.Data) {
      writer.name("occupationGroups")
      OccupationGroup.obj().list().toJson(writer, customScalarAdapters, value.occupationGroups)
    }
  }

  public object OccupationGroup : Adapter<OccupationGroupsQuery.OccupationGroup> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * For {"id":"7","name":"Sales"}, selectName gives 0 and then 1, filling _id and _name, and a
     * result outside 0 and 1 then ends the loop. If a key repeats, its last value wins.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupsQuery.OccupationGroup {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationGroupsQuery.OccupationGroup(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Writes id before name, the same order as RESPONSE_NAMES; the caller's obj() wrapper supplies
     * the surrounding braces.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupsQuery.OccupationGroup) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
