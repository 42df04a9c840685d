package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R

// The small labelled badges of the ticket lists: a button-like badge and one badge per validity state.

private val badgeShape = RoundedCornerShape(4.dp)

/** A label in a rounded, bordered box. */
@Composable
fun BadgeButton(text: String, backgroundColor: Color, textColor: Color, borderColor: Color) {
    Text(
        text,
        modifier = Modifier
            .border(1.dp, borderColor, badgeShape)
            .background(backgroundColor, badgeShape)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = textColor,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
private fun StateBadge(text: String, color: Color) {
    Text(
        text,
        modifier = Modifier.background(color, badgeShape).padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The badge of a ticket that is valid now. */
@Composable
fun ValidBadge() = StateBadge(stringResource(R.string.tickets_status_valid), Color(0xFF2E7D32))

/** The badge of a ticket whose validity starts later. */
@Composable
fun ValidInFutureBadge() = StateBadge(stringResource(R.string.tickets_status_valid_in_futur), Color(0xFF1565C0))

/** The badge of a refunded ticket. */
@Composable
fun RefundedBadge() = StateBadge(stringResource(R.string.tickets_status_refunded_label), Color(0xFF616161))

/** The badge of a ticket that is no longer valid. */
@Composable
fun InvalidBadge() = StateBadge(stringResource(R.string.tickets_status_expired), Color(0xFFC62828))
