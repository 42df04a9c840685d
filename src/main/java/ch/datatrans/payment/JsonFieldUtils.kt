/*
 * Helpers for reading optional string fields from a Gson JsonObject and wording missing-field
 * errors.
 */
package ch.datatrans.payment

import com.google.gson.JsonObject

internal fun JsonObject.getStringOrNull(key: String): String? = if (has(key)) get(key).asString else null

internal fun missingFieldMessage(vararg parameters: String): String {
    return "JSON string does not contain required field: ${parameters.joinToString(", ")}"
}
