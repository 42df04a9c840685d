/*
 * Updates the FCM push token with the main traveller's notification ID when one exists, otherwise
 * without one; nothing here catches exceptions.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.repository.TravellerRepository

suspend fun initPushToken(app: App) {
    val travellerRepository = app.sharedStateLazy.value as TravellerRepository
    val mainTraveller = travellerRepository.findMainTraveller()
    if (mainTraveller != null)
        app.fcmService.updatePushToken(mainTraveller.pushIdForNotification)
    else
        app.fcmService.updatePushToken()
}
