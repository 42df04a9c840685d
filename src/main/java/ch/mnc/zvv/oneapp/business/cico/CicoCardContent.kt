/*
 * Draws one round card cell for the check-in screen: a circle clipped from a square of `size` dp,
 * filled with the content background and ringed by a 2 dp border. The border colour follows
 * `isHighlighted`. Inside the circle it shows either a progress spinner or an icon. The icon can
 * open `link` on click, and when `enabled` it also gets tap and long-press handling.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import checkin.CheckoutState
import components.conditional
import links.CardLink

/**
 * Every input is a plain constructor value read during composition, so changing any of them means
 * building a new instance; `size` is a dp count stored as a Float, so 48f gives a 48 dp circle.
 */
internal class CicoCardContent(
    val size: Float,
    val isHighlighted: Boolean,
    val showLinks: Boolean,
    val iconRes: Int?,
    val link: CardLink?,
    val enabled: Boolean,
    val state: CheckoutState,
    val onTap: () -> Unit,
    val onLongTap: () -> Unit,
    val contentDescription: String
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The clip comes before background and border, so the rectangular background is cut to the
        // circle and the border is traced on the same circle.
        Box(
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.contentBackground), RectangleShape)
                .border(
                    2.dp,
                    colorResource(
                        id = if (isHighlighted) {
                            // A highlighted card gets the plain icon border colour; every other
                            // card gets the clickable border colour.
                            R.color.iconBorderColor
                        } else {
                            R.color.clickableIconBorderColor
                        }
                    ),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The spinner wins over the icon, so while `showLinks` is true no icon is shown and no
            // tap is handled; with `showLinks` false and no `iconRes` the circle stays empty.
            if (showLinks) {
                CircularProgressIndicator(
                    strokeWidth = 4.dp,
                    color = colorResource(R.color.links)
                )
            } else if (iconRes != null) {
                // `Color.Unspecified` keeps the drawable's own colours. A click that opens the
                // link and the gesture detector can both be attached to the same icon.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .conditional(link != null) { clickable { link?.open() } }
                        .conditional(enabled) {
                            // Keying on `isHighlighted` and `state` restarts the gesture block
                            // when either one changes, so the tap check never reads a stale
                            // highlight value.
                            pointerInput(isHighlighted, state) {
                                // A tap reaches `onTap` only on a highlighted card, while a long
                                // press always calls `onLongTap`, but only when `enabled` is true.
                                detectTapGestures(
                                    onTap = { if (isHighlighted) onTap() },
                                    onLongPress = { onLongTap() }
                                )
                            }
                        },
                    tint = Color.Unspecified
                )
            }
        }
    }
}
