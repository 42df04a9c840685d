/*
 * Wraps one CommuterRoute as an FcmEntityMarker; toString labels it Detail.
 */
package ch.mnc.zvv.oneapp.fcm.entities

import ch.mnc.zvv.oneapp.models.CommuterRoute

data class DetailEntity(val commuterRoute: CommuterRoute) : FcmEntityMarker {
    override fun toString(): String = "Detail(commuterRoute=$commuterRoute)"
}
