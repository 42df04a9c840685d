// In the support package that the shop pager imports.
package support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent
import ch.mnc.zvv.oneapp.integration.R
import components.ContentCard
import theme.LayoutDimens

/**
 * The shop's offers: the ZVV tickets, multi-ride cards and travelcards, the national offers and
 * the boat cruises. Each tile opens its shop screen.
 */
@Composable
fun showShopTitles() {
    val context = LocalContext.current
    Column(Modifier.padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.listSpacing)) {
        ContentCard { remember(context) { HalftaxPlusInfoContent(context, 2) }.invoke(null, currentComposer, 0) }
        Text(stringResource(R.string.shop_title_national_offers), style = MaterialTheme.typography.titleMedium)
        ContentCard { remember(context) { HalftaxPlusInfoContent(context, 3) }.invoke(null, currentComposer, 0) }
        // The boat cruise body draws its own card
        remember(context) { HalftaxPlusInfoContent(context, 4) }.invoke(null, currentComposer, 0)
    }
}
