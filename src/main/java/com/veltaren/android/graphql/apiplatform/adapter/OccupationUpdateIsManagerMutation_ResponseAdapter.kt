/*
 * Parses and writes the response of OccupationUpdateIsManagerMutation through a chain of adapters:
 * Data, then OccupationUpdateIsManager, then UserOccupationInfo, whose group, canonical and raw
 * objects go to Group, Canonical and Raw. Reading walks down the chain. At each level, selectName
 * pulls keys into locals, and the level constructs its class once no listed key remains. Writing
 * walks down the same chain and emits every key, nulls included. Only the id and name strings of
 * the three innermost objects are mandatory.
 */
package com.veltaren.android.graphql.apiplatform.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.apiplatform.OccupationUpdateIsManagerMutation

/**
 * Reads the occupationUpdateIsManager answer: the user's occupation group, occupation, own title and manager role.
 */
public object OccupationUpdateIsManagerMutation_ResponseAdapter {
  /**
   * Entry point for the whole response: it decodes the data object and delegates its one field
   * downward.
   */
  public object Data : Adapter<OccupationUpdateIsManagerMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("occupationUpdateIsManager")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationUpdateIsManagerMutation.Data {
      var _occupationUpdateIsManager: OccupationUpdateIsManagerMutation.OccupationUpdateIsManager? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of the nullable() wrapper, a JSON null here ends reading at this level without
          // calling OccupationUpdateIsManager at all.
          0 -> _occupationUpdateIsManager = OccupationUpdateIsManager.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // occupationUpdateIsManager defaults to null, so a data object lacking the key still builds
      // a Data.
      return OccupationUpdateIsManagerMutation.Data(
        occupationUpdateIsManager = _occupationUpdateIsManager
      )
    }

    /**
     * Pairs with fromJson: the single key written here is the only one fromJson looks for.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation.Data) {
      writer.name("occupationUpdateIsManager")
      OccupationUpdateIsManager.obj().nullable().toJson(writer, customScalarAdapters, value.occupationUpdateIsManager)
    }
  }

  /**
   * Decodes the mutation's result object, whose only field is userOccupationInfo.
   */
  public object OccupationUpdateIsManager : Adapter<OccupationUpdateIsManagerMutation.OccupationUpdateIsManager> {
    public val RESPONSE_NAMES: List<String> = listOf("userOccupationInfo")

    /**
     * The loop works as in Data: index 0 reads userOccupationInfo, and any other result ends
     * reading.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationUpdateIsManagerMutation.OccupationUpdateIsManager {
      var _userOccupationInfo: OccupationUpdateIsManagerMutation.UserOccupationInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userOccupationInfo = UserOccupationInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationUpdateIsManagerMutation.OccupationUpdateIsManager(
        userOccupationInfo = _userOccupationInfo
      )
    }

    /**
     * obj() around UserOccupationInfo supplies the braces, and nullable() writes a JSON null when
     * userOccupationInfo is null.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation.OccupationUpdateIsManager) {
      writer.name("userOccupationInfo")
      UserOccupationInfo.obj().nullable().toJson(writer, customScalarAdapters, value.userOccupationInfo)
    }
  }

  /**
   * Decodes the occupation record, with its three objects and the manager flag; as fromJson reads
   * it, none of the four is required.
   */
  public object UserOccupationInfo : Adapter<OccupationUpdateIsManagerMutation.UserOccupationInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("group", "canonical", "raw", "isManager")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationUpdateIsManagerMutation.UserOccupationInfo {
      var _group: OccupationUpdateIsManagerMutation.Group? = null
      var _canonical: OccupationUpdateIsManagerMutation.Canonical? = null
      var _raw: OccupationUpdateIsManagerMutation.Raw? = null
      // This is a Boolean? rather than a Boolean, so three states survive: true, false and not
      // given.
      var _isManager: Boolean? = null
      while (true) {
        // The index follows RESPONSE_NAMES: 0 is group, 1 is canonical, 2 is raw and 3 is
        // isManager. With {"isManager":false,"group":null} the loop sets _isManager to false and
        // _group to null, and the other two keep their initial null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _group = Group.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _canonical = Canonical.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _raw = Raw.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _isManager = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationUpdateIsManagerMutation.UserOccupationInfo(
        group = _group,
        canonical = _canonical,
        raw = _raw,
        isManager = _isManager
      )
    }

    /**
     * Writes group, canonical, raw and isManager in that fixed order, whatever order the input
     * had.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation.UserOccupationInfo) {
      writer.name("group")
      Group.obj().nullable().toJson(writer, customScalarAdapters, value.group)
      writer.name("canonical")
      Canonical.obj().nullable().toJson(writer, customScalarAdapters, value.canonical)
      writer.name("raw")
      Raw.obj().nullable().toJson(writer, customScalarAdapters, value.raw)
      writer.name("isManager")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }

  /**
   * Decodes a group object into its id and name strings.
   */
  public object Group : Adapter<OccupationUpdateIsManagerMutation.Group> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * Both locals start null and must be set by the end of the loop. For {"id":"g1"} alone, _name
     * stays null and the !! in the constructor call throws NullPointerException.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationUpdateIsManagerMutation.Group {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationUpdateIsManagerMutation.Group(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Writes only the two names and values; the enclosing obj() adapter opens and closes the
     * object.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation.Group) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Decodes the canonical object; id and name are both required.
   */
  public object Canonical : Adapter<OccupationUpdateIsManagerMutation.Canonical> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * Keys may arrive in any order, because each branch is picked by the index selectName returns,
     * not by the key's position in the input.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationUpdateIsManagerMutation.Canonical {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationUpdateIsManagerMutation.Canonical(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Mirrors fromJson, so the two keys written here are exactly the two it reads.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation.Canonical) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Decodes the raw object; id and name are both required.
   */
  public object Raw : Adapter<OccupationUpdateIsManagerMutation.Raw> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * A raw value of JSON null never gets here, because the nullable() wrapper in
     * UserOccupationInfo returns null before calling this method.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationUpdateIsManagerMutation.Raw {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationUpdateIsManagerMutation.Raw(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * id is written before name regardless of the order in which they were read.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation.Raw) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
