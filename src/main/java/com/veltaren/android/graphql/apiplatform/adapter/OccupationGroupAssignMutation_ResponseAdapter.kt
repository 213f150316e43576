/*
 * Reads the occupationGroupAssign answer into OccupationGroupAssignMutation's data classes and
 * writes it back, with the same nesting as the canonical-assign adapter: Data, payload,
 * userOccupationInfo, then id-and-name leaves; only the top-level key and the target types differ.
 * Each fromJson matches names rather than positions, so the server may send fields in any order,
 * and each level builds its object only after its loop ends. Object fields accept JSON null; id
 * and name do not.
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
import com.veltaren.android.graphql.apiplatform.OccupationGroupAssignMutation

/**
 * Reads the occupationGroupAssign answer: the user's occupation group, occupation, own title and manager role.
 */
public object OccupationGroupAssignMutation_ResponseAdapter {
  /**
   * Expects one key, occupationGroupAssign.
   */
  public object Data : Adapter<OccupationGroupAssignMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("occupationGroupAssign")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignMutation.Data {
      // Left null when the answer lacks the key, so callers see the same null as for an explicit
      // JSON null.
      var _occupationGroupAssign: OccupationGroupAssignMutation.OccupationGroupAssign? = null
      // Loops until selectName gives an index outside RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The payload object is read by its own adapter; a JSON null skips it and leaves the
          // local null.
          0 -> _occupationGroupAssign = OccupationGroupAssign.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationGroupAssignMutation.Data(
        occupationGroupAssign = _occupationGroupAssign
      )
    }

    /**
     * Key first, then the nullable payload adapter writes the object or null.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation.Data) {
      writer.name("occupationGroupAssign")
      OccupationGroupAssign.obj().nullable().toJson(writer, customScalarAdapters, value.occupationGroupAssign)
    }
  }

  /**
   * Payload level, holding userOccupationInfo alone.
   */
  public object OccupationGroupAssign : Adapter<OccupationGroupAssignMutation.OccupationGroupAssign> {
    public val RESPONSE_NAMES: List<String> = listOf("userOccupationInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignMutation.OccupationGroupAssign {
      var _userOccupationInfo: OccupationGroupAssignMutation.UserOccupationInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // userOccupationInfo is read as a nullable object, like the payload above it.
          0 -> _userOccupationInfo = UserOccupationInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationGroupAssignMutation.OccupationGroupAssign(
        userOccupationInfo = _userOccupationInfo
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation.OccupationGroupAssign) {
      writer.name("userOccupationInfo")
      // Writes userOccupationInfo, null included, under its key.
      UserOccupationInfo.obj().nullable().toJson(writer, customScalarAdapters, value.userOccupationInfo)
    }
  }

  public object UserOccupationInfo : Adapter<OccupationGroupAssignMutation.UserOccupationInfo> {
    /**
     * Positions here fix the branch numbers of the when below: 0 group, 1 canonical, 2 raw, 3
     * isManager.
     */
    public val RESPONSE_NAMES: List<String> = listOf("group", "canonical", "raw", "isManager")

    /**
     * Returns the info once selectName leaves the list, whatever fields were seen.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignMutation.UserOccupationInfo {
      var _group: OccupationGroupAssignMutation.Group? = null
      var _canonical: OccupationGroupAssignMutation.Canonical? = null
      var _raw: OccupationGroupAssignMutation.Raw? = null
      // Locals start null, so any of the four fields absent from the answer stays null in the
      // result.
      var _isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _group = Group.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _canonical = Canonical.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _raw = Raw.obj().nullable().fromJson(reader, customScalarAdapters)
          // isManager is a plain nullable scalar read without an object wrapper.
          3 -> _isManager = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationGroupAssignMutation.UserOccupationInfo(
        group = _group,
        canonical = _canonical,
        raw = _raw,
        isManager = _isManager
      )
    }

    /**
     * Emits group, canonical, raw and isManager in that order, writing null where a value is null.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation.UserOccupationInfo) {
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
   * Leaf adapter for the group: both id and name are required strings.
   */
  public object Group : Adapter<OccupationGroupAssignMutation.Group> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignMutation.Group {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"name":"Health","id":"3"} gives Group("3", "Health") despite the key order;
      // without id, _id!! throws a NullPointerException.
      return OccupationGroupAssignMutation.Group(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Writes id then name; both are non-null here by type.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation.Group) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Canonical leaf, read the same way as Group.
   */
  public object Canonical : Adapter<OccupationGroupAssignMutation.Canonical> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * Same loop shape as the group leaf: selectName picks id or name.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignMutation.Canonical {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or name stops the read with a NullPointerException.
      return OccupationGroupAssignMutation.Canonical(
        id = _id!!,
        name = _name!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation.Canonical) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Raw leaf: the same id-and-name reading.
   */
  public object Raw : Adapter<OccupationGroupAssignMutation.Raw> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignMutation.Raw {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds Raw only once both strings have been seen.
      return OccupationGroupAssignMutation.Raw(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Writes id and then name, the order in which RESPONSE_NAMES lists them.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation.Raw) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
