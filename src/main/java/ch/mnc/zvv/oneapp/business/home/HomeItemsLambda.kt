/*
 * Renders every lazy-list item of the home screen as a placeholder, whatever its index.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import widgets.PlaceholderItem

internal val homeItemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
    PlaceholderItem()
}
