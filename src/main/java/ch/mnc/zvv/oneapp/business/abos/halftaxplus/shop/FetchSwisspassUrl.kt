/*
 * Publishes the main traveller first, then the settings URL under key htaPlusSwisspass, or null.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

suspend fun HalftaxPlusShopViewModel.fetchSwisspassUrl() {
    travellerFlow.emit(contractRepository.value.findMainTraveller())
    pendingFlow.emit(userRepository.value.getSettings()?.urls?.get("htaPlusSwisspass"))
}
