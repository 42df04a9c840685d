package state

/** The chat API's states that the page reports; the web view controller's mode starts at the first. */
enum class ApiState {
    INITIALIZING,
    INITIALIZED,
    DEINITIALIZING,
    DEINITIALIZED,
    ERROR,
}
