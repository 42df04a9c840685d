/*
 * Reads and writes ServiceAlert JSON objects with Moshi, using one adapter for the required header
 * and a nullable one for himText. Reading collects both keys, skips any others and only builds the
 * alert after the object closes, failing if header is missing or null. Writing emits both keys in
 * a fixed order.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.internal.Util as AdapterUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ServiceAlertJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAlert>() {
    private val options: JsonReader.Options = JsonReader.Options.of("header", "himText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "himText")

    override fun toString(): String = "GeneratedJsonAdapter(${"ServiceAlert"})"

    override fun fromJson(reader: JsonReader): ServiceAlert {
        var header: String? = null
        var himText: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null header fails immediately, whereas an absent header fails only after
                // the object closes.
                0 -> header =
                    stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("header_", "header", reader)
                // himText stays null whether the key is absent or holds null.
                1 -> himText = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ServiceAlert(
            header = header ?: throw AdapterUtil.missingProperty("header_", "header", reader),
            himText = himText
        )
    }

    /**
     * A null alert throws instead of being written as JSON null; nullSafe handles nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceAlert?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
            )
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("himText")
        nullableStringAdapter.toJson(writer, value_.himText)
        writer.endObject()
    }
}
