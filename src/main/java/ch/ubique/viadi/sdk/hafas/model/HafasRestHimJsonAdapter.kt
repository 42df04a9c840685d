/*
 * Converts HafasRestHim values to and from JSON objects with ten named properties. fromJson reads
 * keys in any order into nullable locals and builds the object only after the closing brace. A
 * required key that is absent therefore fails at construction, while an explicit null fails as
 * soon as it is read. edge and channel are the only optional properties. toJson refuses a null
 * value and writes every property in a fixed order.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class HafasRestHimJsonAdapter(moshi: Moshi) : JsonAdapter<HafasRestHim>() {
    /**
     * selectName returns a matched name's position in this list, and the when branches in fromJson
     * depend on those positions: "id" is 0 and "products" is 9. Inserting or reordering a name
     * shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "head", "text", "edge", "channel", "sTime", "sDate", "eTime", "eDate", "products")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Declared nullable, so "edge" may be absent or JSON null and simply leaves edge as null.
     * Elements go to whatever adapter Moshi has for HafasRestHimEdge.
     */
    private val nullableListOfHafasRestHimEdgeAdapter: JsonAdapter<List<HafasRestHimEdge>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HafasRestHimEdge::class.java),
            emptySet(), "edge"
        )

    private val nullableListOfHafasRestHimChannelAdapter: JsonAdapter<List<HafasRestHimChannel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HafasRestHimChannel::class.java),
            emptySet(), "channel"
        )

    /**
     * Reads "products" as a Kotlin Int, so a value that is not a whole number in Int range makes
     * the reader throw.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "products")

    override fun fromJson(reader: JsonReader): HafasRestHim {
        reader.beginObject()
        // Each local stays null until its key is seen. If a key appears twice, the later value
        // overwrites the earlier one.
        var id: String? = null
        var head: String? = null
        var text: String? = null
        var edge: List<HafasRestHimEdge>? = null
        var channel: List<HafasRestHimChannel>? = null
        var sTime: String? = null
        var sDate: String? = null
        var eTime: String? = null
        var eDate: String? = null
        var products: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string fails here with unexpectedNull, rather than
                // later as a missing property.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> head = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("head", "head", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("text", "text", reader)
                3 -> edge = nullableListOfHafasRestHimEdgeAdapter.fromJson(reader)
                4 -> channel = nullableListOfHafasRestHimChannelAdapter.fromJson(reader)
                5 -> sTime = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sTime", "sTime", reader)
                6 -> sDate = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sDate", "sDate", reader)
                7 -> eTime = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("eTime", "eTime", reader)
                8 -> eDate = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("eDate", "eDate", reader)
                9 -> products =
                    intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("products", "products", reader)

                // Unknown property: skip its name and value
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value. For example, an extra "foo": {...} is passed over whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every key but "products" gets through the loop, then fails here
        // with missingProperty for "products".
        return HafasRestHim(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            head = head ?: throw JsonErrors.missingProperty("head", "head", reader),
            text = text ?: throw JsonErrors.missingProperty("text", "text", reader),
            edge = edge,
            channel = channel,
            sTime = sTime ?: throw JsonErrors.missingProperty("sTime", "sTime", reader),
            sDate = sDate ?: throw JsonErrors.missingProperty("sDate", "sDate", reader),
            eTime = eTime ?: throw JsonErrors.missingProperty("eTime", "eTime", reader),
            eDate = eDate ?: throw JsonErrors.missingProperty("eDate", "eDate", reader),
            products = products ?: throw JsonErrors.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HafasRestHim?) {
        // Rejects null outright; a caller who wants JSON null must use the nullSafe wrapper named
        // in the message.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("head")
        stringAdapter.toJson(writer, value_.head)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("edge")
        nullableListOfHafasRestHimEdgeAdapter.toJson(writer, value_.edge)
        writer.name("channel")
        nullableListOfHafasRestHimChannelAdapter.toJson(writer, value_.channel)
        writer.name("sTime")
        stringAdapter.toJson(writer, value_.sTime)
        writer.name("sDate")
        stringAdapter.toJson(writer, value_.sDate)
        writer.name("eTime")
        stringAdapter.toJson(writer, value_.eTime)
        writer.name("eDate")
        stringAdapter.toJson(writer, value_.eDate)
        writer.name("products")
        intAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 12 of
     * "HafasRestHim" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HafasRestHim").append(')')
    }
}
