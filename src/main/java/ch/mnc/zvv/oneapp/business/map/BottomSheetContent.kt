package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.CloseButton

/**
 * The head of a map bottom sheet: the [title] (nothing while it is null) and a close button that
 * runs [onClose].
 */
@Composable
fun BottomSheetContent(title: String?, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        CloseButton(onClick = onClose)
    }
}
