/*
 * Maps a JSON value to a UserInfoGender constant by trimming and upper-casing it, falling back to
 * UNSPECIFIED for empty or unknown names and rethrowing other failures.
 */
package ch.sbb.swisspass

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class UserInfoGenderDeserializer : JsonDeserializer<UserInfoGender> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserInfoGender {
        return try {
            // An empty string gives UNSPECIFIED; " female" becomes "FEMALE" before valueOf, and a
            // blank string trims to "", which valueOf rejects.
            if (json.asString.isNotEmpty()) {
                UserInfoGender.valueOf(json.asString.trim { it <= ' ' }.uppercase(Locale.ROOT))
            } else {
                UserInfoGender.UNSPECIFIED
            }
        } catch (e: Exception) {
            // Unknown names make valueOf throw IllegalArgumentException, which is logged and
            // mapped to UNSPECIFIED; other errors, such as asString on a non-primitive element,
            // are rethrown.
            if (e is IllegalArgumentException || e is JsonParseException) {
                val message = "UserInfoGender conversion failed: message: ${e.message}, cause: ${e.cause}"
                LOG.error(message, e)
                UserInfoGender.UNSPECIFIED
            } else {
                throw e
            }
        }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(UserInfoGenderDeserializer::class.java)
    }
}
