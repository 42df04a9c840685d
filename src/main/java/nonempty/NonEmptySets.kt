package nonempty

/**
 * The set itself when it holds at least one element, else null.
 */
fun <T> Set<T>.toNonEmptySetOrNull(): Set<T>? = if (isEmpty()) null else this
