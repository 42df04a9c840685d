package uistate

/** Where the chat SDK's UI stands. */
enum class UiState {
    ATTACHED,
}
