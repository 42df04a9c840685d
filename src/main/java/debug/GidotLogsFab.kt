// Stand-in for the debug log viewer's button, which no served package provides: it shows where the
// logs would open and does nothing else.
package debug

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun GidotLogsFab() {
    Text(text = "Logs", modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.labelLarge)
}
