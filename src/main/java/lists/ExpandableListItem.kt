package lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A titled section of items. Each item shows its header; a tap on it calls [onToggle], and the item
 * for which [isOpen] answers true also shows its details below the header.
 */
object ExpandableListItem {
    @Composable
    fun render(
        title: String,
        items: List<Any?>,
        isOpen: (Any?) -> Any?,
        onToggle: (Any?) -> Any?,
        header: (Any?, Composer, Int) -> Any?,
        details: (Any?, Composer, Int) -> Any?
    ) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            for (item in items) {
                Column(Modifier.fillMaxWidth().clickable { onToggle(item) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    header(item, currentComposer, 0)
                }
                if (isOpen(item) == true) {
                    details(item, currentComposer, 0)
                }
            }
        }
    }
}
