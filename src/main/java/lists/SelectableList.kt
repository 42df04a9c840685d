/*
 * Lays the rows out in one column under the caller's modifier; each row compares its position with
 * selectedIndex to choose its colour and weight.
 */
package lists

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The [items] as a list with the one at [selectedIndex] drawn in the primary colour and bold,
 * then [content] below them.
 */
@Composable
fun SelectableList(items: List<Any?>, content: @Composable () -> Unit, modifier: Modifier, selectedIndex: Int) {
    Column(modifier) {
        items.forEachIndexed { index, item ->
            val selected = index == selectedIndex
            // A null item shows as an empty row, and an index outside 0 until items.size
            // highlights nothing (-1, for example).
            Text(
                item?.toString().orEmpty(),
                Modifier.fillMaxWidth().padding(vertical = 8.dp),
                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The content is drawn once, after the last row, so it sits below the list even when items
        // is empty.
        content()
    }
}
