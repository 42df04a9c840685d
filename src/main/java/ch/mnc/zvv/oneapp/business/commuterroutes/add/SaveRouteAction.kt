/*
 * Builds a CommuterRoute from the view model's current form state and saves it. When no route is
 * loaded it is added as a new subscription; otherwise the loaded one is updated. cancelRequests is
 * set to true first, and back to false only after success. The repository result goes to
 * finishRequests, and failures are reported on saveRequests.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository

suspend fun AddCommuterRouteViewModel.SaveRouteAction() {
    try {
        cancelRequests.emit(true)
        // An unset origin, destination, outward departure or duration makes its !! throw. The id
        // falls back to an empty string for a new route, and paused falls back to false.
        val newRoute = CommuterRoute(
            id = route?.id ?: "",
            origin = origin.value!!,
            destination = destination.value!!,
            via = via.value,
            checkedDays = checkedDays.value ?: emptyList(),
            outwardJourneyOnly = outwardOnly.value,
            outwardDepartureTime = outwardDeparture.value!!,
            outwardDurationTime = outwardDuration.value!!.toLong(),
            returnId = route?.returnId,
            returnDepartureTime = returnDeparture.value,
            returnDurationTime = returnDuration.value,
            paused = route?.paused ?: false
        )

        val result =
            if (route == null) {
                (repository.value as HafasSubscriptionRepository).addSubscription(newRoute)
            } else {
                (repository.value as HafasSubscriptionRepository).updateSubscription(newRoute)
            }
        finishRequests.emit(result)
        cancelRequests.emit(false)
    } catch (npe: NullPointerException) {
        // A null-pointer failure, such as a missing required field, is signalled with null rather
        // than a message. cancelRequests stays true on both failure paths.
        saveRequests.emit(null)
        npe.toString()
    } catch (e: Exception) {
        saveRequests.emit(e.message)
        e.toString()
    }
}
