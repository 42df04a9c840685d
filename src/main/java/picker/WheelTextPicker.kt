package picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.ralderex.wheel_picker_compose.core.SelectorProperties
import com.ralderex.wheel_picker_compose.core.WheelPickerDefaults
import kotlin.math.abs
import kotlinx.coroutines.flow.drop

/**
 * A vertical wheel of [texts]: [rowCount] rows show, the middle one holds the selection, and a
 * scroll snaps to a row. [onScrollFinished] gets the index of the middle row when a scroll stops;
 * an index it returns is scrolled to instead.
 */
@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    size: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    contentDescriptions: List<String>? = null,
    rowCount: Int = 3,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    color: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onScrollStarted: () -> Unit = {},
    onScrollFinished: (snappedIndex: Int) -> Int? = { null },
) {
    val state = rememberLazyListState(startIndex)
    val rowHeight = size.height / rowCount
    LaunchedEffect(state) {
        // The first value is the idle state at the start, not the end of a scroll.
        snapshotFlow { state.isScrollInProgress }.drop(1).collect { scrolling ->
            if (scrolling) {
                onScrollStarted()
            } else {
                onScrollFinished(middleIndex(state))?.let { state.animateScrollToItem(it) }
            }
        }
    }
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled().value) {
            Surface(
                modifier = Modifier.size(size.width, rowHeight),
                shape = selectorProperties.shape().value,
                color = selectorProperties.color().value,
                border = selectorProperties.border().value,
            ) {}
        }
        // The padding lets the first and the last text reach the middle row.
        LazyColumn(
            modifier = Modifier.size(size),
            state = state,
            contentPadding = PaddingValues(vertical = rowHeight * (rowCount / 2)),
            flingBehavior = rememberSnapFlingBehavior(state),
        ) {
            items(texts.size) { index ->
                Box(
                    modifier = Modifier
                        .size(size.width, rowHeight)
                        .semantics { contentDescriptions?.getOrNull(index)?.let { contentDescription = it } },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = texts[index], style = style, color = color, maxLines = 1)
                }
            }
        }
    }
}

/**
 * The index of the row whose centre is nearest the centre of the wheel.
 */
internal fun middleIndex(state: LazyListState): Int {
    val layout = state.layoutInfo
    val centre = (layout.viewportStartOffset + layout.viewportEndOffset) / 2
    return layout.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - centre) }?.index
        ?: state.firstVisibleItemIndex
}
