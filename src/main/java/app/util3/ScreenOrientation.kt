package app.util3

/**
 * Orientation of the screen as the chat page knows it; the first two are the portrait ones.
 */
enum class ScreenOrientation {
    PORTRAIT,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE,
}
