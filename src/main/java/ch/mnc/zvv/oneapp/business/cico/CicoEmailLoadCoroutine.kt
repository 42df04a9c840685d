package ch.mnc.zvv.oneapp.business.cico

internal suspend fun CicoJourneyViewModel.loadEmail() {
    // Waits for initialisation so loadResult is filled before the email is read.
    initJob.join()
    email.set(loadResult.value?.email)
    val supportService = requirementsService.value as CicoSupportService
    val reasons = supportService.fetchProblemReasons()
    emailState.setValue(reasons)
}
