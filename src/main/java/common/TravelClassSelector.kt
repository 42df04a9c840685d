package common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * One chip a travel class; the selected one is filled. [locked] is true while the choice can be
 * locked in for the next check-in (checked out, as the check-in reads the stored class); otherwise
 * the chips are dimmed and take no taps.
 */
@Composable
fun TravelClassSelector(
    options: List<String>,
    selectedIndex: Int,
    locked: Boolean,
    modifier: Modifier = Modifier,
    onOptionSelected: (Int) -> Unit,
) {
    Row(modifier = modifier.alpha(if (locked) 1f else 0.5f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEachIndexed { index, option ->
            val selected = index == selectedIndex
            val shape = RoundedCornerShape(16.dp)
            Text(
                text = option,
                color = if (selected) Color.White else MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier
                    .border(BorderStroke(1.dp, MaterialTheme.colorScheme.primary), shape)
                    .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent, shape)
                    .clickable(enabled = locked, role = Role.RadioButton) { onOptionSelected(index) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
            )
        }
    }
}
