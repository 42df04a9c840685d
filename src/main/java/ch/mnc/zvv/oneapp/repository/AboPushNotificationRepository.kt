/*
 * Suspend wrapper that passes each call straight to the SubscriptionHandler, with no caching or
 * checks of its own. Adding and updating both go through insert.
 */
package ch.mnc.zvv.oneapp.repository

import app.dao2.SubscriptionHandler
import ch.mnc.zvv.oneapp.models.AboPushNotification

class AboPushNotificationRepository(
	val aboPushNotificationDao: SubscriptionHandler
) {
	suspend fun addAbo(abo: AboPushNotification) = aboPushNotificationDao.insert(abo)

	suspend fun removeAbo(abo: AboPushNotification) = aboPushNotificationDao.delete(abo)

	/** Stores the changed alarm over the one with the same uuid. */
	suspend fun updateAboPushNotification(abo: AboPushNotification) = aboPushNotificationDao.insert(abo)

	suspend fun getAboPushNotifications(): List<AboPushNotification> = aboPushNotificationDao.getAll()

	/**
	 * The result is nullable, so callers must handle the case where no entry matches the
	 * leistungsId.
	 */
	suspend fun getAboPushNotification(leistungsId: String): AboPushNotification? = aboPushNotificationDao.getAbo(leistungsId)
}
