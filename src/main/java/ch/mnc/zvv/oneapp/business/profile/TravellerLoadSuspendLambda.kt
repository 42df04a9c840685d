package ch.mnc.zvv.oneapp.business.profile

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the main traveller and updates the profile state derived from it.
 */
internal fun ReceiptSettingsViewModel.travellerLoadBlock(): suspend CoroutineScope.() -> Unit = {
    val traveller = travellerRepository.findMainTraveller()
    mainTraveller.value = traveller
    if (email.value == null) {
        // Fills the email only while it is unset, so a value already present is never overwritten.
        email.value = traveller?.email
    }
    isMainTraveller.value = userSession.isActive() && currentTraveller()?.isMain == true
    isAutomaticInvoiceActivated.value = traveller?.email != null && automaticInvoicePreference
}
