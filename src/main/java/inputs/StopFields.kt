package inputs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The stop fields of the from/to cards. */
object StopFields {
    /** A stop's name under its title, or the placeholder while it has none; a tap runs onClick (the stop search). */
    @Composable
    fun StopField(text: String, title: String?, placeholder: String, onClick: () -> Unit, enabled: Boolean = false) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
            if (title != null) Text(title, style = MaterialTheme.typography.labelMedium)
            Text(text.ifEmpty { placeholder }, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
