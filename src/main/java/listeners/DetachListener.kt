package listeners

/** Called when the chat's web view leaves the modal that showed it. */
typealias DetachListener = () -> Any?
