package picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The wheel of a picker sheet: the items' texts in [textColor], starting at [initialIndex].
 * [onScrollStarted] runs when the wheel starts to move and [onSnapped] gets the index it stops at.
 */
object ShowWheelPicker {
    @JvmStatic
    @Composable
    fun show(
        modifier: Modifier = Modifier,
        initialIndex: Int,
        items: List<*>,
        textColor: Long,
        onScrollStarted: () -> Unit,
        onSnapped: (Int?) -> Unit,
    ) {
        WheelTextPicker(
            modifier = modifier,
            startIndex = initialIndex,
            texts = items.map { it.toString() },
            color = Color(textColor.toULong()),
            onScrollStarted = onScrollStarted,
            onScrollFinished = { index ->
                onSnapped(index)
                null
            },
        )
    }
}
