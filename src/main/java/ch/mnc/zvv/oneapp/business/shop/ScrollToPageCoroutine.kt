/*
 * Jumps the pager to the given page without animation and suspends until the move is done.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(
    pagerState: PagerState,
   index: Int,
) = pagerState.scrollToPage(page = index)
