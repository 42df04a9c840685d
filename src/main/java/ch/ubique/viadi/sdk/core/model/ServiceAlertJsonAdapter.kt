/*
 * Reads and writes ServiceAlert as a JSON object for Moshi, handing each field to a string,
 * boolean or nullable-string adapter. fromJson collects fields by name, skips unknown names, and
 * records in a bit mask which defaulted flags arrived. When both flags arrived it calls the
 * primary constructor. Otherwise it looks up the defaults-aware constructor once, caches it, and
 * passes the mask so that absent flags take their false defaults.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

class ServiceAlertJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAlert>() {
    /**
     * The order of these names fixes the indices matched by fromJson's when branches, from 0 for
     * id up to 4 for text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "header", "info", "trouble", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    /**
     * Bound to the primitive boolean type, so a JSON null for info or trouble comes back as null
     * and is rejected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "info")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "text")
    /**
     * Holds the defaults constructor, looked up on the first input that lacks a flag; volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceAlert>? = null

    override fun toString(): String {
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("ServiceAlert").append(')')
            .toString()
    }
    override fun fromJson(reader: JsonReader): ServiceAlert {
        var constructorRef = constructorRef
        var id_: String? = null
        var header_: String? = null
        var info: Boolean = false
        var trouble: Boolean = false
        var text: String? = null
        // All bits start set; bit 2 for info and bit 3 for trouble, matching their constructor
        // parameter positions, are cleared as each flag is read.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null id throws unexpectedNull here, while an absent id is only
                    // caught later by missingProperty.
                    id_ = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    header_ = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("header_", "header", reader)
                }
                2 -> {
                    info = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("info", "info", reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    trouble = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("trouble", "trouble", reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> text = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -1 with 0x4 and 0x8 cleared is -13. For example, if only info is present the mask is -5,
        // so the trouble bit stays set and the constructor supplies trouble = false.
        return if (mask == -13) {
            // All defaulted properties were present, so the primary constructor can be used directly.
            ServiceAlert(id = id_ ?: throw JsonUtil.missingProperty("id", "id", reader), header = header_
                ?: throw JsonUtil.missingProperty("header_", "header", reader), info = info, trouble = trouble, text = text)
        } else {
            // The extra Int mask and marker parameters belong to the Kotlin defaults constructor,
            // and the trailing null fills the marker slot.
            constructorRef = constructorRef ?: ServiceAlert::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(id_ ?: throw JsonUtil.missingProperty("id", "id", reader), header_ ?: throw JsonUtil.missingProperty("header_", "header", reader), info, trouble, text, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceAlert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value_.id)
            name("header")
            stringAdapter.toJson(writer, value_.header)
            name("info")
            booleanAdapter.toJson(writer, value_.info)
            name("trouble")
            booleanAdapter.toJson(writer, value_.trouble)
            name("text")
            nullableStringAdapter.toJson(writer, value_.text)
            endObject()
        }
    }
}
