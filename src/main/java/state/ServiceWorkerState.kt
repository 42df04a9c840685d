package state

/** The states that the live-chat page's service worker reports, by the message type it posts. */
enum class ServiceWorkerState(val value: String) {
    Pooling("pooling"),
    Active("active"),
    Failed("failed"),
    TokenCommitted("token-committed"),
}
