/*
 * Converts SituationsForConnection to and from a JSON object whose only recognised key is
 * messages, and hands the set itself to Moshi's adapter for Set<HafasRestHim>. fromJson accepts
 * keys in any order and skips unknown ones. It throws if messages is null or absent. toJson always
 * writes exactly that one key.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SituationsForConnectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SituationsForConnection>() {
  /**
   * The index that selectName returns is the position in this list, so 0 here matches the when
   * branch for messages.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  /**
   * Resolved once from the given Moshi when the adapter is built, so HafasRestHim must already be
   * adaptable by it.
   */
  private val setOfHafasRestHimAdapter: JsonAdapter<Set<HafasRestHim>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, HafasRestHim::class.java),
      emptySet(), "messages")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SituationsForConnection").append(')') }

  public override fun fromJson(reader: JsonReader): SituationsForConnection {
    var messages: Set<HafasRestHim>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears twice, the later value overwrites the earlier one.
        0 ->
            messages = setOfHafasRestHimAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
                "messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only known after the whole object has been read, so the check sits after
    // endObject.
    return SituationsForConnection(
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SituationsForConnection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    setOfHafasRestHimAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
