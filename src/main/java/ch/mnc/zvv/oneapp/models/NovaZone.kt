/*
 * Pairs each zone constant with its string form; fromValue returns null for null or unknown
 * strings.
 */
package ch.mnc.zvv.oneapp.models

enum class NovaZone(val value: String) {
    ZONE110("110"), ZONE120("120"), ALL("all");

    companion object {
        fun fromValue(value: String?): NovaZone? {
            if (value == null) return null
            return entries.find { it.value == value }
        }
    }
}
