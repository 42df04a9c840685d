/*
 * Beacons compare by the wrapped object's equality; Ticket beacons hash by uuid, and every other
 * beacon shares the hash of HomeSingleton.INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket

class Beacon(
    val obj: Any
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Beacon) return false

        return obj == other.obj
    }

    override fun hashCode(): Int {
        val obj = obj
        if (obj is Ticket) {
            return obj.uuid.hashCode()
        }
        return HomeSingleton.INSTANCE.hashCode()
    }
}
