package events

/** Tells that the chat web view switched to another mode. */
class ModeEvent {
    @JvmField
    var mode: Int = 0
}
