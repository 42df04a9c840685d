/*
 * Animates the pager to the page stored in the home-tab preference, suspending until the scroll
 * ends.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState
import ch.mnc.zvv.oneapp.helpers.IntPreference

internal suspend fun syncHomeTab(pagerState: PagerState, homeTabPref: IntPreference) {
    val homeTab by homeTabPref
    pagerState.animateScrollToPage(homeTab)
}
