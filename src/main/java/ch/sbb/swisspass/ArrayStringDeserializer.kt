package ch.sbb.swisspass

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a claim that is either one string or an array of strings, e.g. the audience of a token.
 */
internal class ArrayStringDeserializer : JsonDeserializer<StringArrayValue> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StringArrayValue {
        if (json.isJsonArray) {
            return StringArrayValue(json.asJsonArray.map { it.asString })
        }
        return StringArrayValue(listOf(json.asString))
    }
}
