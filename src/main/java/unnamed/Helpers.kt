/*
 * Collects static helpers that map tag names to integer codes, fold values into a running hash,
 * build strings through StringBuilder or concatenation, drive a few composer calls, log, and throw
 * specific exceptions. The methods share no state and each works only on its arguments. The
 * builder-taking methods both change the passed builder and return its text.
 */
package unnamed

import androidx.compose.runtime.Composer as u_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle as n0_2
import kotlin.NoWhenBranchMatchedException as i0_2
import android.util.Log
import metadata.consume

object Helpers {
    @JvmStatic
    fun parseTag(value: String?): Int = when (value) {
        null -> throw NullPointerException("Name is null")
        "QUEUE" -> 1
        "MESSAGE" -> 2
        "CALL" -> 3
        "MISSED_CALL" -> 4
        "UNKNOWN" -> 5
        else -> throw IllegalArgumentException("No enum constant com.ralderel.sdk.core.notification.RalderelNotificationTag.$value")
    }

    @JvmStatic
    fun combineStringHash(accumulated: Int, multiplier: Int, value: String): Int {
        return (value.hashCode() + accumulated) * multiplier
    }


    @JvmStatic
    fun combineObjectHash(accumulated: Int, multiplier: Int, value: n0_2): Int {
        return (value.hashCode() + accumulated) * multiplier
    }

    @JvmStatic
    fun combineLongHash(accumulated: Int, multiplier: Int, value: Long): Int {
        return (value.hashCode() + accumulated) * multiplier
    }

    @JvmStatic
    fun combineFloatHash(value: Float, accumulated: Int, multiplier: Int): Int {
        return (value.hashCode() + accumulated) * multiplier
    }

    @JvmStatic
    fun combineBooleanHash(accumulated: Int, multiplier: Int, value: Boolean): Int {
        return (value.hashCode() + accumulated) * multiplier
    }

    @JvmStatic
    fun createStubError(param: Any): i0_2 {
        consume(param)
        return i0_2()
    }

    @JvmStatic
    fun getFromEnd(index: Int, collector: ArrayList<Any>): Any? {
        val position = collector.size - index
        return collector[position]
    }

    @JvmStatic
    fun appendInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    // [expression] only labels the non-null check of the result
    @JvmStatic
    fun buildTagged(capacity: Int, prefix: String, expression: String): String {
        // capacity only presizes the builder, so the result is just prefix.
        val inner = StringBuilder(capacity)
        inner.append(prefix)
        return inner.toString()
    }

    @JvmStatic
    fun concatWithFloat(first: String, value: Float, suffix: String): String {
        return first + value + suffix
    }

    @JvmStatic
    fun concatIntPair(first: String, value1: Int, value2: Int, suffix: String): String {
        // The suffix sits between the two numbers, so ("x", 1, 2, "-") yields "x1-2".
        return first + value1 + suffix + value2
    }

    @JvmStatic
    fun concatMixed(prefix: String, value1: Int, infix: String, value2: Int, suffix: String): String {
        return prefix + value1 + infix + value2 + suffix
    }

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String {
        return first + second + third
    }

    @JvmStatic
    fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntString(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanString(builder: StringBuilder, value: Boolean, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun startBuilder(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun startBuilderMixed(s1: String, value: Int, s2: String, index: Int, s3: String): StringBuilder {
        return StringBuilder(s1).append(value).append(s2).append(index).append(s3)
    }

    @JvmStatic
    fun <T> applyNodeLayout(index: Int, passList: u_2, childIndex: Int, node: T.(Int) -> Unit) {
        passList.updateRememberedValue(index)
        passList.apply(childIndex, node)
    }

    @JvmStatic
    fun invokeAndSet(index: Int, block: Function2<u_2, Int, Unit>, passList: u_2, flag: Boolean) {
        block.invoke(passList, index)
        // After the block runs, flag picks which group is closed: endNode when true,
        // endReplaceGroup otherwise.
        if (flag) passList.endNode() else passList.endReplaceGroup()
    }

    @JvmStatic
    fun logMessage(value: Int, prefix: String, tag: String) {
        // Logs at error level, with prefix followed by value as the message.
        Log.e(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun appendColorString(color: Color, builder: StringBuilder, suffix: String) {
        builder.append(color)
        builder.append(suffix)
    }


    @JvmStatic
    fun checkIsNull(value: Any?) {
        if (value != null) throw ClassCastException()
    }
}
