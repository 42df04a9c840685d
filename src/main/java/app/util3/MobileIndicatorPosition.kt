package app.util3

/**
 * Corner of the screen where a chat indicator starts; start and end follow the layout direction.
 */
enum class MobileIndicatorPosition {
    TOP_START,
    TOP_END,
    BOTTOM_END,
    BOTTOM_START,
}
