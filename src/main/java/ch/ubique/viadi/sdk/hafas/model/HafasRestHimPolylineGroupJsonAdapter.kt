/*
 * Reads and writes HafasRestHimPolylineGroup as a JSON object with one required array,
 * polylineDesc. Each element of that array goes to whatever adapter Moshi provides for
 * HafasRestHimPolylineDesc. Unknown keys are skipped, and a null value is refused on write.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class HafasRestHimPolylineGroupJsonAdapter(moshi: Moshi) : JsonAdapter<HafasRestHimPolylineGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("polylineDesc")

    /**
     * Typed as a non-null List, unlike the optional lists in HafasRestHimJsonAdapter. An empty
     * array [] still counts as present.
     */
    private val listOfHafasRestHimPolylineDescAdapter: JsonAdapter<List<HafasRestHimPolylineDesc>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HafasRestHimPolylineDesc::class.java),
            emptySet(), "polylineDesc"
        )

    override fun fromJson(reader: JsonReader): HafasRestHimPolylineGroup {
        reader.beginObject()
        var polylineDesc: List<HafasRestHimPolylineDesc>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the array fails at once with unexpectedNull.
                0 -> polylineDesc = listOfHafasRestHimPolylineDescAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("polylineDesc", "polylineDesc", reader)

                // Unknown property: skip its name and value
                -1 -> {
                    // Skips the unread name first, then its whole value, including any nested
                    // arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other": 1} gets through the loop but leaves polylineDesc null, so this throws
        // missingProperty.
        return HafasRestHimPolylineGroup(
            polylineDesc = polylineDesc ?: throw JsonErrors.missingProperty("polylineDesc", "polylineDesc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HafasRestHimPolylineGroup?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("polylineDesc")
        listOfHafasRestHimPolylineDescAdapter.toJson(writer, value_.polylineDesc)
        writer.endObject()
    }

    /**
     * Capacity 47 is 21 characters, plus 25 for the type name, plus 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("HafasRestHimPolylineGroup").append(')')
    }
}
