package state

/** Whether the live-chat web view is idle, ready for the page's commands, or busy loading a page. */
enum class ControllerState {
    Inactive,
    Active,
    Working,
}
