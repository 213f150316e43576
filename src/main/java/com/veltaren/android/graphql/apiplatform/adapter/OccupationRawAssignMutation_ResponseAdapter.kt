/*
 * Parses and writes the response of OccupationRawAssignMutation as a tree of nested adapters. Data
 * reads occupationRawAssign, OccupationRawAssign reads userOccupationInfo, and UserOccupationInfo
 * reads group, canonical, raw and isManager, handing each of the three objects to Group, Canonical
 * or Raw. Every fromJson loops over selectName, stores values by the returned index in locals and
 * builds its class after the loop. Every toJson writes the keys in the order of its
 * RESPONSE_NAMES. The upper levels and the three objects may be null, but inside Group, Canonical
 * and Raw both id and name are required.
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
import com.veltaren.android.graphql.apiplatform.OccupationRawAssignMutation

/**
 * Reads the occupationRawAssign answer: the user's occupation group, occupation, own title and manager role.
 */
public object OccupationRawAssignMutation_ResponseAdapter {
  /**
   * Reads the top-level data object, whose single key is the mutation field.
   */
  public object Data : Adapter<OccupationRawAssignMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("occupationRawAssign")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignMutation.Data {
      var _occupationRawAssign: OccupationRawAssignMutation.OccupationRawAssign? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null field, so a null occupationRawAssign is kept
          // instead of raising an error.
          0 -> _occupationRawAssign = OccupationRawAssign.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here: if the key never shows up, occupationRawAssign is simply null, the
      // same as an explicit null.
      return OccupationRawAssignMutation.Data(
        occupationRawAssign = _occupationRawAssign
      )
    }

    /**
     * Writes the key even when the value is null, giving "occupationRawAssign": null, so the
     * written object always has its one key.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation.Data) {
      writer.name("occupationRawAssign")
      OccupationRawAssign.obj().nullable().toJson(writer, customScalarAdapters, value.occupationRawAssign)
    }
  }

  /**
   * Reads the mutation's payload, which carries only userOccupationInfo.
   */
  public object OccupationRawAssign : Adapter<OccupationRawAssignMutation.OccupationRawAssign> {
    public val RESPONSE_NAMES: List<String> = listOf("userOccupationInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignMutation.OccupationRawAssign {
      var _userOccupationInfo: OccupationRawAssignMutation.UserOccupationInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null userOccupationInfo, or a payload without that key, leaves the field null.
          0 -> _userOccupationInfo = UserOccupationInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationRawAssignMutation.OccupationRawAssign(
        userOccupationInfo = _userOccupationInfo
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation.OccupationRawAssign) {
      writer.name("userOccupationInfo")
      UserOccupationInfo.obj().nullable().toJson(writer, customScalarAdapters, value.userOccupationInfo)
    }
  }

  public object UserOccupationInfo : Adapter<OccupationRawAssignMutation.UserOccupationInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("group", "canonical", "raw", "isManager")

    /**
     * Four locals start null and are filled by selectName index: 0 is group, 1 is canonical, 2 is
     * raw and 3 is isManager. For {"raw":{"id":"r1","name":"x"},"isManager":true} only raw and
     * isManager are set, and group and canonical stay null, since none of these four is checked
     * with !!.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignMutation.UserOccupationInfo {
      var _group: OccupationRawAssignMutation.Group? = null
      var _canonical: OccupationRawAssignMutation.Canonical? = null
      var _raw: OccupationRawAssignMutation.Raw? = null
      var _isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _group = Group.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _canonical = Canonical.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _raw = Raw.obj().nullable().fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter keeps true, false and null apart, so a missing or null
          // isManager stays null rather than becoming false.
          3 -> _isManager = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationRawAssignMutation.UserOccupationInfo(
        group = _group,
        canonical = _canonical,
        raw = _raw,
        isManager = _isManager
      )
    }

    /**
     * Writes all four keys in RESPONSE_NAMES order, each one even when it is null, so a null group
     * comes out as "group": null.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation.UserOccupationInfo) {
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
   * Reads the group object; id and name are both required strings.
   */
  public object Group : Adapter<OccupationRawAssignMutation.Group> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * Unlike the levels above, this method applies !! to both values, so a group object without id
     * or name throws NullPointerException. A null group never reaches here, because nullable()
     * handles it first.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignMutation.Group {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationRawAssignMutation.Group(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Called inside the object opened by obj(), so it writes only the two named values.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation.Group) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the canonical object, with the same rule as Group that both id and name are required,
   * but builds a Canonical.
   */
  public object Canonical : Adapter<OccupationRawAssignMutation.Canonical> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * If a key appears twice, the later value overwrites the earlier one, because the locals are
     * plain vars reassigned on each match.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignMutation.Canonical {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationRawAssignMutation.Canonical(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * The output mirrors the input shape, so reading this JSON back with fromJson yields the same
     * id and name.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation.Canonical) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the raw object; both strings must be present.
   */
  public object Raw : Adapter<OccupationRawAssignMutation.Raw> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * For {"name":"Clerk","id":"r9"}, selectName gives 1 and then 0. The result is the same as in
     * id-first order, since the when matches by index and not by position in the input.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignMutation.Raw {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OccupationRawAssignMutation.Raw(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Always writes id first, so JSON read in name-first order comes back out id-first.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation.Raw) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
