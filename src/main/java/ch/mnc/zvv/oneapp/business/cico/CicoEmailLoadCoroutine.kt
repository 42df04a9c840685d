package ch.mnc.zvv.oneapp.business.cico

internal suspend fun CicoJourneyViewModel.loadEmail() {
    // Loads the main traveller into loadResult before the email is read.
    loadTravellerState()
    stationCode.set((loadResult.value as ch.mnc.zvv.oneapp.models.Traveller?)?.email)
    val supportService = requirementsService
    val reasons = supportService.fetchProblemReasons()
    emailState.setValue(reasons)
}
