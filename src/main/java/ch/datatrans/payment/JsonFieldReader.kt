package ch.datatrans.payment

import org.json.JSONObject

/**
 * Reads optional fields of the payment server's answer; see JsonOptionsKt.
 */
internal object JsonFieldReader {
    fun stringOrNull(json: JSONObject, name: String): String? = json.stringOrNull(name)

    fun booleanOrNull(json: JSONObject, name: String): Boolean? = json.booleanOrNull(name)

    fun intOrNull(json: JSONObject, name: String): Int? = json.intOrNull(name)
}
