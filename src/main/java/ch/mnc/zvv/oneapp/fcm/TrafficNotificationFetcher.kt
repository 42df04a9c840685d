/*
 * Looks up the first HIM message for a traffic push, then posts it.
 */
package ch.mnc.zvv.oneapp.fcm

import android.content.Context

import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.fcm.entities.Push

import kotlinx.coroutines.withContext

suspend fun fetchTrafficNotification(
    push: Push.TrafficNotificationPush,
    context: Context,
) {
    // himId takes precedence over lineId; with both empty no request is made and message is null,
    // which still posts a notification.
    val message = when {
        push.himId.isNotEmpty() -> HafasRepository().getHimSearchByHimIds(
            listOf(push.himId),
        )
        push.lineId.isNotEmpty() -> HafasRepository().getHimSearchByLineIds(
            listOf(push.lineId),
        )
        else -> null
    }?.messages?.firstOrNull()
    withContext(defaultContext) {
        sendTrafficNotification(message, context, push)
    }
}
