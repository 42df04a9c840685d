package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * The title of one shop tab; the selected tab's title is bold.
 */
class ShopTabTitle(val title: String, val selected: Boolean, val variant: Int) {
    @Composable
    fun Content() {
        Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}
