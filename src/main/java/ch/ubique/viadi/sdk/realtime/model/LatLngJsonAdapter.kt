/*
 * Reads and writes LatLng as a JSON object with numeric lat and lon keys, using one Double adapter
 * for both. Unknown keys are skipped and an explicit null for either key throws at once. The point
 * is built only after endObject, so a key that never appeared throws there.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LatLngJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LatLng>() {
  /**
   * Index 0 is lat and 1 is lon, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lat")

  override fun fromJson(reader: JsonReader): LatLng {
    // Nullable locals tell a key that never appeared, still null at the end and reported by
    // missingProperty, apart from a null value, which is reported as soon as it is read.
    var lat: Double? = null
    var lon: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          lat = this.doubleAdapter.fromJson(reader)
          if (lat == null) {
            throw unexpectedNull("lat", "lat", reader)
          }
        }
        1 -> {
          lon = this.doubleAdapter.fromJson(reader)
          if (lon == null) {
            throw unexpectedNull("lon", "lon", reader)
          }
        }
      }
    }
    reader.endObject()
    return LatLng(
      lat = lat ?: throw missingProperty("lat", "lat", reader),
      lon = lon ?: throw missingProperty("lon", "lon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LatLng?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    this.doubleAdapter.toJson(writer, value.lat)
    writer.name("lon")
    this.doubleAdapter.toJson(writer, value.lon)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("LatLng").append(')') }
}
