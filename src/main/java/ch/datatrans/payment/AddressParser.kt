package ch.datatrans.payment

import org.json.JSONObject

internal object AddressParser {
    /**
     * Reads the address fields named prefix + field; null when none of them is present.
     */
    fun parse(json: JSONObject, prefix: String): Address? {
        val address = Address(
            json.stringOrNull(prefix + "FirstName"),
            json.stringOrNull(prefix + "LastName"),
            json.stringOrNull(prefix + "Street"),
            json.stringOrNull(prefix + "ZipCode"),
            json.stringOrNull(prefix + "City"),
            json.stringOrNull(prefix + "Country")
        )
        return address.takeIf { it != Address(null, null, null, null, null, null) }
    }
}
