/*
 * Gson deserializer that maps a JSON string to an enum constant by case-insensitive name, so "abc"
 * matches a constant named ABC.
 */
package ch.mnc.zvv.oneapp.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EnumDeserializer<T> : JsonDeserializer<T?> where T : Enum<T> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        if (json == null) {
            return null
        }
        val name = json.asString
        if (name.isNullOrEmpty()) {
            return null
        }
        // Null comes back for a null element, an empty string, a type that is not a Class, or no
        // matching name.
        val values = (typeOfT as? Class<*>)?.enumConstants as Array<T>?
        return values?.firstOrNull { it.name.equals(name, true) }
    }
}
