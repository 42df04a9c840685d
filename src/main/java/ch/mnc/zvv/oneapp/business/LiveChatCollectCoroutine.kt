/*
 * Gets the live chat manager from the global Koin container and opens the chat for each chat
 * event.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import org.koin.java.KoinJavaComponent

suspend fun collectLiveChatEvents(activity: BaseActivity) {
    KoinJavaComponent.get<LiveChatManager>(LiveChatManager::class.java).chatEvents.collect(BalanceAlertCollector(activity, 0))
}
