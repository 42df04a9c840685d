package dialogs

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp as spUnit

/** The list helpers that the screens and bindings call from Java and Kotlin. */
object ListUtils {

    @JvmStatic
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T : Any> listOfNotNull(element: T?): List<T> = if (element == null) emptyList() else listOf(element)

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> toList(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> toList(elements: Iterable<T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> asList(elements: Array<out T>): List<T> = elements.asList()

    /** The one element as a list; null gives an empty list. */
    @JvmStatic
    fun <T : Any> asList(element: T?): List<T> = listOfNotNull(element)

    @JvmStatic
    fun <T> asIterable(elements: Array<out T>): Iterable<T> = elements.asIterable()

    /** A text size in scaled pixels. */
    @JvmStatic
    @JvmName("sp")
    fun sp(value: Int): TextUnit = value.spUnit
}
