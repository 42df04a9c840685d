package lists

/** The value as the only element of a list. */
fun <T> T.wrapInList(): List<T> = listOf(this)
