package androidx.compose.animation.core

/**
 * R8-merged static helpers of the chat SDK (their callers name them by this class): [c] builds the
 * failure for a value that a mapping can't take.
 */
class k_2 {
    companion object {
        @JvmStatic
        fun c(value: Any?): Throwable = IllegalStateException("Unexpected value: $value")

        /** The number of a state (an enum's ordinal): the chat client's controller is 0 inactive, 1 active, 2 working. */
        @JvmStatic
        fun e(value: Any?): Int = (value as Enum<*>).ordinal

        /** Whether two state numbers are the same state. */
        @JvmStatic
        fun a(a: Int, b: Int): Boolean = a == b
    }
}
