package text

/**
 * The whole text as a number, or null when it is not one.
 */
fun String.toNumberOrNull(): Long? = toLongOrNull()
