package session

/** The conversation call action that is pending; NONE once the client has been disconnected. */
enum class SessionEvent {
    NONE,
}
