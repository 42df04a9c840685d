package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ch.mnc.zvv.oneapp.integration.R

/**
 * Card content telling that there are no shop favorites.
 */
object EmptyFavoritesContent {
    /**
     * Holds no state, so the single lambda serves every card that shows it.
     */
    @JvmField
    val content: @Composable ColumnScope.() -> Unit = {
        // Fraction 1.0 stretches the column across the full card width.
        Column(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the text resource and the style are set here.
            Text(stringResource(R.string.shop_favorites_empty), style = MaterialTheme.typography.labelMedium)
        }
    }
}
