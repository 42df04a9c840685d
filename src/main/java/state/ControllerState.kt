package state

/** Whether the live-chat web view is idle or busy loading a page. */
enum class ControllerState {
    Inactive,
    Working,
}
