/*
 * Tells departure from arrival board searches; each holds a Type pairing one departure and one
 * arrival string.
 */
package ch.mnc.zvv.oneapp.api.hafas

sealed class BoardSearchMode {
    class DepartureSearchMode(val type: Type) : BoardSearchMode()
    class ArrivalSearchMode(val type: Type) : BoardSearchMode()

    enum class Type(val departure: String, val arrival: String) {
        STANDARD("DEP_STATION", "ARR_STATION"),
        ORIGINAL("DEP", "ARR");
    }
}
