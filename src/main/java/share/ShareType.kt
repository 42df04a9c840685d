package share

/**
 * What the camera screen takes for the chat; the preview picks its layout by it.
 */
enum class ShareType {
    PICTURE,
    VIDEO,
}
