package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Multicard
import app.network.ApiClient

private suspend fun MulticardsViewModel.loadSettings(multicards: List<Multicard>): Settings {
    // Card ids go out as one comma-separated string, e.g. "a,b" for two cards.
    return ApiClient.api.getSettings(
            multicards.joinToString(",") { it.id },
            phoneNumberTokenState,
            null
    )
}
