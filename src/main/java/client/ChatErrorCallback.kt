package client

/** Why the chat client could not start or join. */
enum class ChatErrorType {
    INITIALIZATION,
    NETWORK,
    INVALID_PIN,
}

/** Told when the chat client could not start or join. */
fun interface ChatErrorCallback {
    fun onError(type: ChatErrorType, message: String)
}

/** Told once the chat client has been created. */
fun interface ChatClientCallback {
    fun onCreated(client: ChatClient)
}

/** Shows a chat push as a notification. */
fun interface ChatNotificationHandler {
    fun onNotification(data: Map<String, String>)
}
