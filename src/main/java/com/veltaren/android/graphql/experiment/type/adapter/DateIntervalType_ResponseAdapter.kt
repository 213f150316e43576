/*
 * Reads and writes DateIntervalType as its JSON string: incoming text goes through safeValueOf,
 * and writing emits rawValue.
 */
package com.veltaren.android.graphql.experiment.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.experiment.type.DateIntervalType

public object DateIntervalType_ResponseAdapter : Adapter<DateIntervalType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateIntervalType =
      DateIntervalType.safeValueOf(reader.nextString()!!)

  /**
   * An unrecognised interval such as "HOUR" reads as UNKNOWN__ and is then written back as
   * "UNKNOWN__", not as the text first read.
   */
  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DateIntervalType) {
    writer.value(value.rawValue)
  }
}
