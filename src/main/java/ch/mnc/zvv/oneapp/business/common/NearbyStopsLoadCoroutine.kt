package ch.mnc.zvv.oneapp.business.common

import android.location.Location
import ch.mnc.zvv.oneapp.integration.R

class NearbyStopsLoadCoroutine(private val owner : StopSearchViewModel3, private val location: Location) {
    suspend fun run() {
        val target = owner.favoriteStops
        try {
            try {
                val stop = owner.stopService.value.resolveStop(location, request = owner.requestType)
                target.postValue(stop)
            } catch (ex: Exception) {
                owner.error.postValue(R.string.hafas_temporary_failure)
            }
        } finally {
            owner.showing.postValue(false)
        }
    }
}
