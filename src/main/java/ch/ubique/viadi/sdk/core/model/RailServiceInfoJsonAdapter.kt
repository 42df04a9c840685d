/*
 * Converts RailServiceInfo to and from JSON, with text, header and type required and the flags
 * isInfo and isTrouble optional. Writing emits all five keys in order. Reading collects values
 * into locals and clears a bit in mask0 for each flag it finds. Once the object is closed, the
 * mask decides between the ordinary constructor and Kotlin's default-argument constructor. That
 * second constructor is found by reflection, cached in constructorRef and fills in any missing
 * flag.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor



import com.squareup.moshi.internal.Util as JsonUtil

class RailServiceInfoJsonAdapter (moshi: Moshi) : JsonAdapter<RailServiceInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "header", "type", "isInfo", "isTrouble")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val railwayServiceInformationTypeAdapter: JsonAdapter<RailwayServiceInformationType> = moshi.adapter(RailwayServiceInformationType::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isInfo")
    /**
     * Holds the reflective constructor after its first use; being volatile, a value stored by one
     * thread is visible to other threads.
     */
    @Volatile private var constructorRef: Constructor<RailServiceInfo>? = null
    override fun toJson(writer: JsonWriter, value_: RailServiceInfo?) {
        // A null value throws; wrap the adapter with nullSafe when the value can be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("type")
        railwayServiceInformationTypeAdapter.toJson(writer, value_.type)
        writer.name("isInfo")
        booleanAdapter.toJson(writer, value_.isInfo)
        writer.name("isTrouble")
        booleanAdapter.toJson(writer, value_.isTrouble)
        writer.endObject()
    }
    override fun fromJson(reader: JsonReader): RailServiceInfo {
        // The false starting values only give the locals a value. When a flag is absent its mask
        // bit stays set, and the constructor uses the declared default instead of this
        // placeholder.
        var isInfoValue: Boolean? = false
        var isTroubleValue: Boolean? = false
        reader.beginObject()
        var textValue: String? = null
        var textValueIsSet = false
        var hederValue: String? = null
        var hederValueIsSet = false
        var typeValue: RailwayServiceInformationType? = null
        var typeValueIsSet = false
        // -1 has every bit set; bit n stands for constructor parameter n, and a set bit asks for
        // that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    textValue = stringAdapter.fromJson(reader)
                    if (textValue == null) {
                        throw JsonUtil.unexpectedNull("text", "text", reader)
                    } else {
                        textValueIsSet = true
                    }
                }
                1 -> {
                    hederValue = stringAdapter.fromJson(reader)
                    if (hederValue == null) {
                        throw JsonUtil.unexpectedNull("header_", "header", reader)
                    } else {
                        hederValueIsSet = true
                    }
                }
                2 -> {
                    typeValue = railwayServiceInformationTypeAdapter.fromJson(reader)
                    if (typeValue == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    } else {
                        typeValueIsSet = true
                    }
                }
                3 -> {
                    isInfoValue = booleanAdapter.fromJson(reader)
                    if (isInfoValue == null) {
                        throw JsonUtil.unexpectedNull("isInfo", "isInfo", reader)
                    }
                    // 0x8 is bit 3, the position of isInfo among the constructor parameters; the
                    // isTrouble branch below clears bit 4 with 0x10.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    isTroubleValue = booleanAdapter.fromJson(reader)
                    if (isTroubleValue == null) {
                        throw JsonUtil.unexpectedNull("isTrouble", "isTrouble", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -25: both isInfo and isTrouble were read, so no default values are needed
        return if (mask0 == -25) {
            RailServiceInfo(
                            if (textValueIsSet) {
                                textValue!!
                            } else {
                                throw JsonUtil.missingProperty("text", "text", reader)
                            },
                            if (hederValueIsSet) {
                                hederValue!!
                            } else {
                                throw JsonUtil.missingProperty("header_", "header", reader)
                            },
                            if (typeValueIsSet) {
                                typeValue!!
                            } else {
                                throw JsonUtil.missingProperty("type", "type", reader)
                            },
                            isInfoValue!!,
                            isTroubleValue!!
            )
        } else {
            // For JSON with text, header and type but no isTrouble, mask0 is -1 and not 0x8, which
            // is -9. This branch therefore runs, and the set bit 4 makes the constructor use
            // isTrouble's default of false.
            if (constructorRef == null) {
                // The lookup needs the five parameter types, then an int for the mask, then the
                // marker class Moshi supplies for the trailing default-argument parameter.
                constructorRef = RailServiceInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, RailwayServiceInformationType::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER as Class<*>)
            }
            // Required values are still checked while the arguments are evaluated, so a missing
            // text, header or type throws before any instance is built. The final null fills the
            // marker parameter.
            constructorRef!!.newInstance(
                            if (textValueIsSet) {
                                textValue
                            } else {
                                throw JsonUtil.missingProperty("text", "text", reader)
                            },
                            if (hederValueIsSet) {
                                hederValue
                            } else {
                                throw JsonUtil.missingProperty("header_", "header", reader)
                            },
                            if (typeValueIsSet) {
                                typeValue
                            } else {
                                throw JsonUtil.missingProperty("type", "type", reader)
                            },
                            isInfoValue,
                            isTroubleValue,
                            mask0,
                            null
            )
        }
    }
    override fun toString(): String {
        // The capacity 37 equals the length of the appended text.
        return StringBuilder(37).append("GeneratedJsonAdapter(RailServiceInfo)").toString()
    }
}
