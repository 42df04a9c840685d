package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import ch.mnc.zvv.oneapp.integration.R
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

    /**
     * The options of a commuter route's sheet, one button each: edit, delete, and pause (or enable
     * again when [paused]) the route's notifications. Called with the composer passed by hand.
     */
    @JvmStatic
    fun routeOptions(
        paused: Boolean,
        onEdit: Function0<Unit>,
        onDelete: Function0<Unit>,
        onTogglePause: Function0<Unit>,
        composer: Composer,
        changed: Int
    ) {
        val options: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth()) {
                TextButton(onClick = onEdit) { Text(stringResource(R.string.home_commuter_route_edit)) }
                TextButton(onClick = onDelete) { Text(stringResource(R.string.home_commuter_route_delete)) }
                TextButton(onClick = onTogglePause) {
                    Text(
                        stringResource(
                            if (paused) R.string.home_commuter_route_enable_notification
                            else R.string.home_commuter_route_pause_notification
                        )
                    )
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (options as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
