/*
 * Reads and writes HimMessageReconstructionInfo as a JSON object with two required strings, id and
 * head. On input, keys may come in any order and unknown keys are skipped. On output, id is always
 * written first, and a null value is rejected.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class HimMessageReconstructionInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HimMessageReconstructionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "head")

    /**
     * A single String adapter is shared by id and head.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): HimMessageReconstructionInfo {
        reader.beginObject()
        var id: String? = null
        var head: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch 0 is "id" and branch 1 is "head", following the order in options. A JSON
                // null for either fails at once with unexpectedNull.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)

                1 -> head = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("head", "head", reader)

                // Unknown property: skip its name and value
                -1 -> {
                    // The unmatched name is still pending after selectName, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"7"} leaves head null after the loop, so this throws missingProperty for
        // head.
        return HimMessageReconstructionInfo(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            head = head ?: throw JsonErrors.missingProperty("head", "head", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HimMessageReconstructionInfo?) {
        // Throws instead of writing JSON null; wrap the adapter with nullSafe for nullable values.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("head")
        stringAdapter.toJson(writer, value_.head)
        writer.endObject()
    }

    /**
     * Capacity 50 is 21 characters, plus 28 for the type name, plus 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("HimMessageReconstructionInfo").append(')')
    }
}
