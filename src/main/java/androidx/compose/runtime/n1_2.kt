package androidx.compose.runtime

/** The app's string and list helpers that R8 outlined into this class. */
object n1_2 {

    @JvmStatic
    fun v(first: String?, second: Any?): String = first + second

    @JvmStatic
    fun i(first: String?, second: Any?): String = first + second

    @JvmStatic
    fun j(first: String?, second: String?, third: Any?): String = first + second + third

    /** Appends str and the separator, and returns the whole text. */
    @JvmStatic
    fun k(builder: StringBuilder, str: String?, separator: Char): String = builder.append(str).append(separator).toString()

    /** The index of value in list, or fallback when the list does not hold it. */
    @JvmStatic
    fun e(list: List<*>, value: Int, fallback: Int): Int = list.indexOf(value).let { if (it >= 0) it else fallback }
}
