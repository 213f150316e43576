/*
 * Converts the occupationCanonicalAssign answer between JSON and the mutation's data classes, with
 * one adapter object per level: Data, then the payload, then userOccupationInfo, then the three
 * id-and-name leaves. Every fromJson loops on selectName over its RESPONSE_NAMES, keeps each
 * matched field in a local and builds the data class once the loop ends, so fields may arrive in
 * any order. Nested objects go through obj().nullable(), letting a JSON null become a Kotlin null,
 * while the leaves insist on both strings. toJson writes the same keys back, each through its
 * child's adapter.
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
import com.veltaren.android.graphql.apiplatform.OccupationCanonicalAssignMutation

/**
 * Reads the occupationCanonicalAssign answer: the user's occupation group, occupation, own title and manager role.
 */
public object OccupationCanonicalAssignMutation_ResponseAdapter {
  /**
   * Top level: the answer's only key is occupationCanonicalAssign.
   */
  public object Data : Adapter<OccupationCanonicalAssignMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("occupationCanonicalAssign")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationCanonicalAssignMutation.Data {
      // Stays null if the key never appears, so a missing field and a JSON null end the same way.
      var _occupationCanonicalAssign: OccupationCanonicalAssignMutation.OccupationCanonicalAssign? = null
      // selectName gives the index of the next name in RESPONSE_NAMES; any other result leaves the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null before obj() opens the nested object for the
          // child adapter.
          0 -> _occupationCanonicalAssign = OccupationCanonicalAssign.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationCanonicalAssignMutation.Data(
        occupationCanonicalAssign = _occupationCanonicalAssign
      )
    }

    /**
     * Writes the key, then lets the child adapter write the value, or null when it is null.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationCanonicalAssignMutation.Data) {
      writer.name("occupationCanonicalAssign")
      OccupationCanonicalAssign.obj().nullable().toJson(writer, customScalarAdapters, value.occupationCanonicalAssign)
    }
  }

  /**
   * Middle level: the mutation's payload, which holds only userOccupationInfo.
   */
  public object OccupationCanonicalAssign : Adapter<OccupationCanonicalAssignMutation.OccupationCanonicalAssign> {
    public val RESPONSE_NAMES: List<String> = listOf("userOccupationInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationCanonicalAssignMutation.OccupationCanonicalAssign {
      var _userOccupationInfo: OccupationCanonicalAssignMutation.UserOccupationInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same nullable object reading, one level down.
          0 -> _userOccupationInfo = UserOccupationInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationCanonicalAssignMutation.OccupationCanonicalAssign(
        userOccupationInfo = _userOccupationInfo
      )
    }

    /**
     * Writes userOccupationInfo through its own adapter, null included.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationCanonicalAssignMutation.OccupationCanonicalAssign) {
      writer.name("userOccupationInfo")
      UserOccupationInfo.obj().nullable().toJson(writer, customScalarAdapters, value.userOccupationInfo)
    }
  }

  public object UserOccupationInfo : Adapter<OccupationCanonicalAssignMutation.UserOccupationInfo> {
    /**
     * The when branches 0 to 3 below follow this order; reordering the list alone would put values
     * in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("group", "canonical", "raw", "isManager")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationCanonicalAssignMutation.UserOccupationInfo {
      var _group: OccupationCanonicalAssignMutation.Group? = null
      var _canonical: OccupationCanonicalAssignMutation.Canonical? = null
      var _raw: OccupationCanonicalAssignMutation.Raw? = null
      var _isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _group = Group.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _canonical = Canonical.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _raw = Raw.obj().nullable().fromJson(reader, customScalarAdapters)
          // A scalar, so NullableBooleanAdapter reads it directly with no obj() wrapper; a JSON
          // null stays null.
          3 -> _isManager = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // None of the four is required here: each one missing from the answer is simply null.
      return OccupationCanonicalAssignMutation.UserOccupationInfo(
        group = _group,
        canonical = _canonical,
        raw = _raw,
        isManager = _isManager
      )
    }

    /**
     * All four keys are written even for null values.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationCanonicalAssignMutation.UserOccupationInfo) {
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
   * Leaf: an id and a name, both strings.
   */
  public object Group : Adapter<OccupationCanonicalAssignMutation.Group> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationCanonicalAssignMutation.Group {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain StringAdapter with no nullable() wrapper, unlike the object fields above.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! makes both keys required: an object lacking either one throws a
      // NullPointerException instead of yielding a partial Group.
      return OccupationCanonicalAssignMutation.Group(
        id = _id!!,
        name = _name!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationCanonicalAssignMutation.Group) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the same id and name as Group but yields the Canonical type.
   */
  public object Canonical : Adapter<OccupationCanonicalAssignMutation.Canonical> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationCanonicalAssignMutation.Canonical {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"id":"7","name":"Nurse"} gives Canonical("7", "Nurse"), while {"id":"7"} alone
      // fails at name!!.
      return OccupationCanonicalAssignMutation.Canonical(
        id = _id!!,
        name = _name!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationCanonicalAssignMutation.Canonical) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same id-and-name reading again, into Raw.
   */
  public object Raw : Adapter<OccupationCanonicalAssignMutation.Raw> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationCanonicalAssignMutation.Raw {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both strings required, as for Group and Canonical.
      return OccupationCanonicalAssignMutation.Raw(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Writes id before name; fromJson matches by name, so it accepts either order.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationCanonicalAssignMutation.Raw) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
