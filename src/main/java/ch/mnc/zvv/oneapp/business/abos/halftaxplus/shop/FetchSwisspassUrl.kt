package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

/**
 * Sets the main traveller first, then the URL, which is null without settings.
 */
suspend fun HalftaxPlusShopViewModel.fetchSwisspassUrl() {
    travellerFlow.k(contractRepository.value.findMainTraveller())
    pendingFlow.k(userRepository.value.getSettings()?.urls?.get("htaPlusSwisspass"))
}
