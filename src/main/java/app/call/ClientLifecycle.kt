package app.call

/** A client of the chat SDK that is initialized, connected and disconnected in turn. */
interface ClientLifecycle
