package ch.ubique.libs.okhttp.utils

/**
 * Server time less device time in ms, taken from the Date header of the last network response.
 */
@Volatile
var offset: Long = 0L
    private set

internal fun setOffset(value: Long) {
    offset = value
}
