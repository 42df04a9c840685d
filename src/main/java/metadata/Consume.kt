package metadata

/**
 * Takes a value that a caller has to have read; nothing is done with it.
 */
fun consume(value: Any?) {
}
