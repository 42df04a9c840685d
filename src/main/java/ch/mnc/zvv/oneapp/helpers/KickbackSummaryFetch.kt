package ch.mnc.zvv.oneapp.helpers

import app.network.ApiClient

/** Fetches the kickback summary for [eventDate]; a missing [cardId] is sent as an empty string. */
suspend fun fetchKickbackSummary(cardId: String?, eventDate: String) =
    ApiClient.getApi().getKickbackSummary(cardId.orEmpty(), eventDate, "sbb")
