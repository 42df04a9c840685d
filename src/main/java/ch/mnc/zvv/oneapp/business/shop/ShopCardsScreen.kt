package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ContentCard
import theme.LayoutDimens

/** What a shop screen shows: its title. */
open class ShopScreenState(val title: String)

class MulticardsUiState(title: String) : ShopScreenState(title)

class TravelcardsUiState(title: String) : ShopScreenState(title)

/**
 * A shop screen: one card for each of [sections] of [ShopCardContent]; a tap on a row hands its
 * value to [onSelect].
 */
@Composable
internal fun ShopCardsScreen(sections: List<Int>, onSelect: (Any?) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(LayoutDimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(LayoutDimens.listSpacing),
    ) {
        sections.forEach { section -> ContentCard { ShopCardContent(onSelect, section) } }
    }
}
