/*
 * Converts CurrencyCode to and from its JSON string: reading passes the text through safeValueOf,
 * so a code not listed, such as "GBP", becomes UNKNOWN__, and writing emits rawValue.
 */
package com.veltaren.android.graphql.experiment.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.experiment.type.CurrencyCode

public object CurrencyCode_ResponseAdapter : Adapter<CurrencyCode> {
  /**
   * A null string read here fails at the !!.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrencyCode =
      CurrencyCode.safeValueOf(reader.nextString()!!)

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CurrencyCode) {
    writer.value(value.rawValue)
  }
}
