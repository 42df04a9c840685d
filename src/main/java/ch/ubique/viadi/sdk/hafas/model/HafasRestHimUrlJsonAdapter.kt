/*
 * Reads and writes HafasRestHimUrl as a JSON object with two required strings. On input they may
 * come in any order, and on output name is always written before url. Any other keys are skipped.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class HafasRestHimUrlJsonAdapter(moshi: Moshi) : JsonAdapter<HafasRestHimUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

    /**
     * One String adapter serves both name and url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): HafasRestHimUrl {
        reader.beginObject()
        var name: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 for "name" and 1 for "url", matching their positions in
                // options. A null value for either throws unexpectedNull.
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name", reader)

                1 -> url = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("url", "url", reader)

                // Unknown property: skip its name and value
                -1 -> {
                    // selectName left the unmatched name unread, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"x"} ends the loop with url still null, so construction throws
        // missingProperty for url.
        return HafasRestHimUrl(
            name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
            url = url ?: throw JsonErrors.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HafasRestHimUrl?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Capacity 37 is 21 characters, plus 15 for the type name, plus 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HafasRestHimUrl").append(')')
    }
}
