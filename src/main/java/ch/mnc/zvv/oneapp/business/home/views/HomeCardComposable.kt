/*
 * Compose pieces for home cards: a row made of an optional icon, weighted text and a right arrow,
 * with the text and arrow sharing one color resource, plus a filled-button body that draws
 * spannable text.
 */
package ch.mnc.zvv.oneapp.business.home.views

import android.text.SpannableStringBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import text.SpannableText
import theme.Spacing

// region CARD CONTENT
// Card row with an optional icon, the text and a tinted arrow
@Composable
fun ColumnScope.HomeCardContent(
    iconRes: Int?,
    colorRes: Int,
    text: String
) {
    // Because of the ColumnScope receiver, this must be called inside a Column; the row's children
    // are centred vertically and spaced by Spacing.horizontalArrangement.
    Row(
        horizontalArrangement = Spacing.horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null iconRes the row starts directly with the text, and no space is reserved.
        if (iconRes != null) {
            Image(painter = painterResource(id = iconRes), contentDescription = null)
        }
        // weight(1f) gives the text all the width left after the icon and the 24 dp arrow, which
        // keeps the arrow at the end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = colorResource(id = colorRes),
            style = MaterialTheme.typography.titleMedium
        )
        // Tinting the shared arrow drawable with colorRes keeps it the same color as the text.
        Image(
            painter = painterResource(id = R.drawable.bt_arrow_right_primary),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(id = colorRes))
        )
    }
}
// endregion

// region BUTTON CONTENT
@Composable
fun ColumnScope.FilledButtonContent(
    text: SpannableStringBuilder,
    modifier: Modifier,
    colorRes: Int
) {
    // The caller's modifier and color are passed straight through to SpannableText.
    SpannableText(text, false, modifier, colorRes, 4)
}
// endregion
