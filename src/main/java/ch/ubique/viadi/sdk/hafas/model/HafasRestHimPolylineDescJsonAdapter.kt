/*
 * Reads and writes HafasRestHimPolylineDesc as a JSON object whose single string property,
 * crdEncYX, must be present and non-null. Other keys are skipped on input.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class HafasRestHimPolylineDescJsonAdapter(moshi: Moshi) : JsonAdapter<HafasRestHimPolylineDesc>() {
    private val options: JsonReader.Options = JsonReader.Options.of("crdEncYX")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "crdEncYX")

    override fun fromJson(reader: JsonReader): HafasRestHimPolylineDesc {
        reader.beginObject()
        var crdEncYX: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately with unexpectedNull; a repeated key keeps its
                // last value.
                0 -> crdEncYX = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("crdEncYX", "crdEncYX", reader)

                // Unknown property: skip its name and value
                -1 -> {
                    // An unmatched name is still unread after selectName, so skipName must come
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the closing brace; an object like {} fails here with missingProperty
        // for crdEncYX.
        return HafasRestHimPolylineDesc(
            crdEncYX = crdEncYX ?: throw JsonErrors.missingProperty("crdEncYX", "crdEncYX", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HafasRestHimPolylineDesc?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("crdEncYX")
        stringAdapter.toJson(writer, value_.crdEncYX)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length: 21 characters, plus 24 for the type name, plus 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("HafasRestHimPolylineDesc").append(')')
    }
}
