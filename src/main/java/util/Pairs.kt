package util

/** The pair with its two values swapped. */
fun <A, B> Pair<A, B>.flip(): Pair<B, A> = Pair(second, first)
