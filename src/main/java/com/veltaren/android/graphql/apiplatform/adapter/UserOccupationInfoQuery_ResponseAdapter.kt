/*
 * Parses and writes the response of UserOccupationInfoQuery. Data reads the top-level
 * userOccupationInfo, and UserOccupationInfo reads the nullable isManager flag and its group,
 * canonical and raw objects through Group, Canonical and Raw. Each fromJson fills nullable locals
 * in a selectName loop and constructs its class after it. Each toJson writes every key in
 * RESPONSE_NAMES order, null values included. Only the innermost id and name strings are enforced,
 * with !! checks that throw when either is absent.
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
import com.veltaren.android.graphql.apiplatform.UserOccupationInfoQuery

/**
 * Reads the user's occupation group, occupation, own title and manager role.
 */
public object UserOccupationInfoQuery_ResponseAdapter {
  /**
   * Reads the query's data object, which has only the userOccupationInfo key.
   */
  public object Data : Adapter<UserOccupationInfoQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("userOccupationInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOccupationInfoQuery.Data {
      var _userOccupationInfo: UserOccupationInfoQuery.UserOccupationInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null, or a missing key, still yields a Data, with a null userOccupationInfo.
          0 -> _userOccupationInfo = UserOccupationInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserOccupationInfoQuery.Data(
        userOccupationInfo = _userOccupationInfo
      )
    }

    /**
     * Writes "userOccupationInfo": null when the field is null, so the key is always present in
     * the output.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserOccupationInfoQuery.Data) {
      writer.name("userOccupationInfo")
      UserOccupationInfo.obj().nullable().toJson(writer, customScalarAdapters, value.userOccupationInfo)
    }
  }

  /**
   * Reads the occupation record; all four of its fields are nullable, and none is checked after
   * the loop.
   */
  public object UserOccupationInfo : Adapter<UserOccupationInfoQuery.UserOccupationInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("group", "canonical", "raw", "isManager")

    /**
     * For {"group":{"id":"g1","name":"Sales"},"canonical":null}, index 0 sends the group object to
     * Group and index 1 stores null through nullable(), while raw and isManager stay null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOccupationInfoQuery.UserOccupationInfo {
      var _group: UserOccupationInfoQuery.Group? = null
      var _canonical: UserOccupationInfoQuery.Canonical? = null
      var _raw: UserOccupationInfoQuery.Raw? = null
      var _isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _group = Group.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _canonical = Canonical.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _raw = Raw.obj().nullable().fromJson(reader, customScalarAdapters)
          // isManager passes through NullableBooleanAdapter, so false and null stay distinct
          // values.
          3 -> _isManager = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserOccupationInfoQuery.UserOccupationInfo(
        group = _group,
        canonical = _canonical,
        raw = _raw,
        isManager = _isManager
      )
    }

    /**
     * Each of the three objects is wrapped in obj().nullable(), so a null writes a JSON null and a
     * value writes a nested object with id and name.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserOccupationInfoQuery.UserOccupationInfo) {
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
   * Reads a group object; id and name are both required.
   */
  public object Group : Adapter<UserOccupationInfoQuery.Group> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * For {"id":"g1","name":"Sales"}, index 0 stores "g1" and index 1 stores "Sales"; if either
     * key is missing, the !! throws NullPointerException.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOccupationInfoQuery.Group {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserOccupationInfoQuery.Group(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Writes id and then name; obj() in the caller opens and closes the object.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserOccupationInfoQuery.Group) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the canonical object, with the same two required strings.
   */
  public object Canonical : Adapter<UserOccupationInfoQuery.Canonical> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * If the response lists id twice, the second value replaces the first.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOccupationInfoQuery.Canonical {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserOccupationInfoQuery.Canonical(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * The output uses the same key names fromJson reads, so the written JSON reads back to the
     * same id and name.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserOccupationInfoQuery.Canonical) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the raw object; id and name are required.
   */
  public object Raw : Adapter<UserOccupationInfoQuery.Raw> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * Keys can arrive in either order, because the when picks the branch from the index selectName
     * returns.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOccupationInfoQuery.Raw {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserOccupationInfoQuery.Raw(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * id is always written before name, whatever order the input used.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserOccupationInfoQuery.Raw) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
