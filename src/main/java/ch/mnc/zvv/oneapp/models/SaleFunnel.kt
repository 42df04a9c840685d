/*
 * Names the sale funnels. Each constant carries a lowercase snake_case string in value, which
 * differs from its Kotlin name.
 */
package ch.mnc.zvv.oneapp.models

enum class SaleFunnel(
    val value: String,
) {
    Timetable("timetable"),
    TimetableMap("timetable_map"),
    RouteRequest("route_request"),
    QuickSelection("quick_selection"),
    Renew("renew"),
    DeepLinking("deep_linking"),
    DeepLinkingGmaps("deep_linking_gmaps"),
    LastPurchase("last_purchase"),
    Shop("shop"),
}
