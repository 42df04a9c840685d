/*
 * Turns a JSON string into a security level object picked by the text before its first underscore,
 * and the object keeps the whole string.
 */
package ch.sbb.swisspass

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SecurityLevelDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        if (json != null && json.isJsonPrimitive && json.getAsJsonPrimitive().isString()) {
            val str = json.getAsString()
            // split always yields at least one element, so the fallback is never reached; "G_2"
            // gives "G" and becomes Strong("G_2").
            val type = str.split("_").firstOrNull() ?: ""
            when (type) {
                "Y" -> {
                    return ModerateValue(str)
                }

                "R" -> {
                    return Weak(str)
                }

                "O" -> {
                    return BasicValue(str)
                }

                "G" -> {
                    return Strong(str)
                }

                else -> {
                    return Unknown(str)
                }
            }
        }
        // JSON null, numbers, booleans, objects and arrays all yield null.
        return null
    }
}
