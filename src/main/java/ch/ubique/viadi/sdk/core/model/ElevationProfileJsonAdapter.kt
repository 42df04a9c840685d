/*
 * Reads and writes ElevationProfile as a JSON object with two required number arrays. fromJson
 * collects both lists in nullable locals and constructs the profile after endObject. toJson emits
 * distance and then elevation through the same list adapter.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

public class ElevationProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElevationProfile>() {
  /**
   * Index 0 is distance and index 1 is elevation, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("distance", "elevation")

  /**
   * One List<Double> adapter, built from a MutableList type with boxed Double elements, serves
   * both properties.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Double::class.javaObjectType),
      emptySet(), "distance")

  public override fun fromJson(reader: JsonReader): ElevationProfile {
    var distance: List<Double>? = null
    var elevation: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null array fails immediately, while a missing key fails after the loop.
        0 -> distance = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        1 -> elevation = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elevation",
            "elevation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown members are dropped whole, both key and value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ElevationProfile(
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        elevation = elevation ?: throw Util.missingProperty("elevation", "elevation", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ElevationProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance")
    // This reads through the open getters, so a subclass override is what gets written.
    listOfDoubleAdapter.toJson(writer, value_.distance)
    writer.name("elevation")
    listOfDoubleAdapter.toJson(writer, value_.elevation)
    writer.endObject()
  }

  /**
   * 38 = 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ElevationProfile").append(')')
  }
}
