/*
 * Converts IntermediateSection values to and from JSON objects with four required keys. from and
 * to go through a Checkpoint adapter taken from the given Moshi instance, and type and line go
 * through a String adapter. Writing emits the keys in that fixed order. Reading accepts them in
 * any order, skips unknown keys and builds the section only after the closing brace. A null or
 * absent value for any of the four keys stops reading with an exception naming that key, so a
 * returned section always holds all four values.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi



import com.squareup.moshi.internal.Util as JsonUtil

class IntermediateSectionJsonAdapter (moshi: Moshi) : JsonAdapter<IntermediateSection>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson, so
     * reordering this list changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "type", "line")
    private val checkpointAdapter: JsonAdapter<Checkpoint> = moshi.adapter(Checkpoint::class.java, emptySet(), "from")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * A null section throws instead of being written as JSON null; callers that need nulls wrap
     * the adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: IntermediateSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        checkpointAdapter.toJson(writer, value_.from)
        writer.name("to")
        checkpointAdapter.toJson(writer, value_.to)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("line")
        stringAdapter.toJson(writer, value_.line)
        writer.endObject()
    }
    override fun fromJson(reader: JsonReader): IntermediateSection {
        reader.beginObject()
        var fromValue: Checkpoint? = null
        var fromValueIsSet = false
        var toValue: Checkpoint? = null
        var toValueIsSet = false
        var typeValue: String? = null
        var typeValueIsSet = false
        var lineValue: String? = null
        var lineValueIsSet = false
        // A repeated key overwrites the earlier value, so an object containing "type":"a" and then
        // "type":"b" yields type b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fromValue = checkpointAdapter.fromJson(reader)
                    if (fromValue == null) {
                        throw JsonUtil.unexpectedNull("from", "from", reader)
                    } else {
                        fromValueIsSet = true
                    }
                }
                1 -> {
                    toValue = checkpointAdapter.fromJson(reader)
                    if (toValue == null) {
                        throw JsonUtil.unexpectedNull("to", "to", reader)
                    } else {
                        toValueIsSet = true
                    }
                }
                2 -> {
                    typeValue = stringAdapter.fromJson(reader)
                    if (typeValue == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    } else {
                        typeValueIsSet = true
                    }
                }
                3 -> {
                    lineValue = stringAdapter.fromJson(reader)
                    if (lineValue == null) {
                        throw JsonUtil.unexpectedNull("line", "line", reader)
                    } else {
                        lineValueIsSet = true
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been consumed, and the
        // first absent key in from, to, type, line order is reported. Each IsSet flag guarantees
        // that the value asserted non-null was really read.
        return IntermediateSection(
                        if (fromValueIsSet) {
                            fromValue!!
                        } else {
                            throw JsonUtil.missingProperty("from", "from", reader)
                        },
                        if (toValueIsSet) {
                            toValue!!
                        } else {
                            throw JsonUtil.missingProperty("to", "to", reader)
                        },
                        if (typeValueIsSet) {
                            typeValue!!
                        } else {
                            throw JsonUtil.missingProperty("type", "type", reader)
                        },
                        if (lineValueIsSet) {
                            lineValue!!
                        } else {
                            throw JsonUtil.missingProperty("line", "line", reader)
                        }
        )
    }
    override fun toString(): String {
        // The capacity 41 is exactly the length of the appended text: 20 for GeneratedJsonAdapter,
        // 19 for IntermediateSection and 2 for the parentheses.
        return StringBuilder(41).append("GeneratedJsonAdapter(IntermediateSection)").toString()
    }
}
