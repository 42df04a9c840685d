package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.extensions.loadData

/**
 * Loads the travels if an access token is available
 */
suspend fun ProfileViewModel.loadTravels() {
    isLoading.setValue(true)

    // Retrieve the needed token for API
    val token = swissPassSession.value.awaitReady()
    // A null token ends early and clears the loading flag so progress does not stay visible.
    if (token == null) {
        // Something's wrong with the session
        isLoading.setValue(false)
        return
    }

    // Fetch the travels
    val response = loadData({
        fetchTravels(token)
    })
    isLoading.setValue(false)
    // On a null response, travels and both dates keep their previous values.
    response?.let {
        travels.set(it)
        fromDate.set(it.dateTimeFrom)
        toDate.set(it.dateTimeTo)
    }
    if (token == null) {
        // Something's wrong with the session
        isLoading.setValue(false)
        return
    }
}
