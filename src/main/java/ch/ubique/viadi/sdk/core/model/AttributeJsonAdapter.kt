/*
 * Converts Attribute to and from a JSON object with the keys attributeId and attributeDescription.
 * fromJson accepts the keys in any order, ignores unknown keys, and fails if either field is
 * missing or null. toJson always writes both keys in a fixed order.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for converting JSON objects into [Attribute] objects.
 */
public class AttributeJsonAdapter(moshi: Moshi) : JsonAdapter<Attribute>() {

    /**
     * The position of each name here is the index selectName returns, so attributeId maps to
     * branch 0 and attributeDescription to branch 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributeId", "attributeDescription")
    /**
     * One String adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "attributeId")

    override fun fromJson(reader: JsonReader): Attribute {
        var attributeId: String? = null
        var attributeDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attributeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributeId", "attributeId", reader)
                }
                1 -> {
                    attributeDescription = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributeDescription", "attributeDescription", reader)
                }
                -1 -> {
                    // selectName returns -1 for an unrecognised key without consuming it, so the
                    // name and then its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after the whole object has been read; e.g.
        // {"attributeId":"a","x":1} skips x and then throws for the missing attributeDescription.
        return Attribute(
            attributeId = attributeId ?: throw Util.missingProperty("attributeId", "attributeId", reader),
            attributeDescription = attributeDescription
                ?: throw Util.missingProperty("attributeDescription", "attributeDescription", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Attribute?) {
        // A null Attribute is refused rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributeId")
        stringAdapter.toJson(writer, value_.attributeId)
        writer.name("attributeDescription")
        stringAdapter.toJson(writer, value_.attributeDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attribute)"
}
