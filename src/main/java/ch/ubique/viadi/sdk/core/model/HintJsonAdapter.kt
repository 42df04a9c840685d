/*
 * Reads and writes Hint as a JSON object with four members. fromJson matches keys by their index
 * in options and keeps values in nullable locals. It rejects an explicit null for the three
 * required members at once and an absent one after endObject. toJson writes all four members in
 * declaration order.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

public class HintJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Hint>() {
  /**
   * Indices 0 to 3 follow this order and must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("connectionId", "type", "diffText",
      "reverse")

  /**
   * Shared by connectionId and diffText.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "connectionId")

  private val nullableHintTypeAdapter: JsonAdapter<HintType?> = moshi.adapter(HintType::class.java,
      emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "reverse")

  public override fun fromJson(reader: JsonReader): Hint {
    var connectionId: String? = null
    var type: HintType? = null
    var diffText: String? = null
    // Boxed, so a reverse that never appears stays null and can be reported as missing.
    var reverse: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> connectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionId",
            "connectionId", reader)
        // type is the only member that accepts null or may be absent.
        1 -> type = nullableHintTypeAdapter.fromJson(reader)
        2 -> diffText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diffText",
            "diffText", reader)
        3 -> reverse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reverse",
            "reverse", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"connectionId":"c1","diffText":"d","reverse":false} gives type = null, and leaving
    // out reverse throws missingProperty.
    return Hint(
        connectionId = connectionId ?: throw Util.missingProperty("connectionId", "connectionId",
            reader),
        type = type,
        diffText = diffText ?: throw Util.missingProperty("diffText", "diffText", reader),
        reverse = reverse ?: throw Util.missingProperty("reverse", "reverse", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Hint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectionId")
    stringAdapter.toJson(writer, value_.connectionId)
    writer.name("type")
    // A null type is written as null, subject to the writer's serializeNulls setting.
    nullableHintTypeAdapter.toJson(writer, value_.type)
    writer.name("diffText")
    stringAdapter.toJson(writer, value_.diffText)
    writer.name("reverse")
    booleanAdapter.toJson(writer, value_.reverse)
    writer.endObject()
  }

  /**
   * 26 = 21 + 4 + 1 characters.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Hint").append(')')
  }
}
