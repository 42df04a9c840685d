/*
 * Reads and writes ErrorResponse as a JSON object and passes statusCode to whatever ViadiErrorCode
 * adapter Moshi supplies. fromJson requires statusCode and accepts a null or absent msg. toJson
 * writes both keys in order.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

public class ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
  /**
   * selectName maps statusCode to 0 and msg to 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "msg")

  private val viadiErrorCodeAdapter: JsonAdapter<ViadiErrorCode> =
      moshi.adapter(ViadiErrorCode::class.java, emptySet(), "statusCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  public override fun fromJson(reader: JsonReader): ErrorResponse {
    var statusCode: ViadiErrorCode? = null
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null statusCode throws here, and a missing statusCode key throws missingProperty after
        // endObject.
        0 -> statusCode = viadiErrorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "statusCode", reader)
        // Both a null and an absent msg end up as null.
        1 -> msg = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra members are skipped, key first and then value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode",
            reader),
        msg = msg
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    viadiErrorCodeAdapter.toJson(writer, value_.statusCode)
    writer.name("msg")
    // A null msg is written as JSON null, which the writer keeps or drops according to its
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }

  /**
   * 35 = 21 + 13 + 1 characters.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
  }
}
