/*
 * Reads and writes DurationByTypeResponse as a JSON object for Moshi. fromJson buffers each
 * matched member in a nullable local and builds the result only after endObject. toJson writes the
 * three members in a fixed order.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

public class DurationByTypeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DurationByTypeResponse>() {
  /**
   * selectName returns this list's index (0, 1, 2) or -1, and the when branches below rely on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publicTransport", "walking",
      "bike")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "publicTransport")

  /**
   * The boxed Long type lets bike take a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "bike")

  public override fun fromJson(reader: JsonReader): DurationByTypeResponse {
    var publicTransport: Long? = null
    var walking: Long? = null
    var bike: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, while an absent key fails later with
        // missingProperty.
        0 -> publicTransport = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicTransport",
            "publicTransport", reader)
        1 -> walking = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walking",
            "walking", reader)
        2 -> bike = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"walking":120,"publicTransport":600} gives (600, 120, null), and a repeated key
    // keeps its last value.
    return DurationByTypeResponse(
        publicTransport = publicTransport ?: throw Util.missingProperty("publicTransport", "publicTransport", reader),
        walking = walking ?: throw Util.missingProperty("walking", "walking", reader),
        bike = bike
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DurationByTypeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publicTransport")
    longAdapter.toJson(writer, value_.publicTransport)
    writer.name("walking")
    longAdapter.toJson(writer, value_.walking)
    writer.name("bike")
    nullableLongAdapter.toJson(writer, value_.bike)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the label: 21 + 22 + 1 characters.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DurationByTypeResponse").append(')')
  }
}
