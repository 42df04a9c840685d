package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.extensions.loadData

/**
 * Loads the travels if an access token is available
 */
suspend fun ProfileViewModel.loadTravels() {
    isLoading.set(true)

    // Retrieve the needed token for API
    val token = swissPassSessionHolder.value.awaitReady()
    // A null token ends early and clears the loading flag so progress does not stay visible.
    if (token == null) {
        // Something's wrong with the session
        isLoading.set(false)
        return
    }

    // Fetch the travels
    val response = loadData({
        fetchTravels(token)
    })
    isLoading.set(false)
    // On a null response, travels and both dates keep their previous values.
    response?.let {
        travelsResponse.set(it)
        fromDate.set(it.dateTimeFrom)
        toDate.set(it.dateTimeTo)
    }
    if (token == null) {
        // Something's wrong with the session
        isLoading.set(false)
        return
    }
}
