package app.state

import org.greenrobot.eventbus.EventBus

/** The bus that chat notifications are posted on, and the conversation that the latest one belongs to. */
object NotificationEvents {

    @JvmField
    val bus: EventBus = EventBus.getDefault()

    @JvmStatic
    var conversationId: String? = null
}
