/*
 * Each helper returns null for a missing key, otherwise the typed getter, which still throws
 * JSONException on a mismatched value.
 */
package ch.datatrans.payment

import org.json.JSONObject

public fun JSONObject.booleanOrNull(name: String): Boolean? =
    if (has(name)) getBoolean(name) else null

public fun JSONObject.intOrNull(name: String): Int? =
    if (has(name)) getInt(name) else null

public fun JSONObject.stringOrNull(name: String): String? =
    if (has(name)) getString(name) else null
