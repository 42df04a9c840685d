package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.Stop

/**
 * The stops chosen on the route request screen; [via] is optional.
 */
data class RouteStops(val origin: Stop, val destination: Stop, val via: Stop?)
