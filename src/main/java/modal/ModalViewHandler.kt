package modal

/** What holds the window view of the chat SDK's modal web view while it is shown. */
interface ModalViewHandler
