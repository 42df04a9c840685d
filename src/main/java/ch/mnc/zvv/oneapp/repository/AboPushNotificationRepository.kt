package ch.mnc.zvv.oneapp.repository

import app.dao2.SubscriptionHandler

/**
 * This class only exposes the handler and holds no state of its own.
 */
class AboPushNotificationRepository(
	val aboPushNotificationDao: SubscriptionHandler
)
