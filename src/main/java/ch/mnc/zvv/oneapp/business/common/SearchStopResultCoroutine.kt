package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.integration.R
import dialogs.showDialog

/**
 * Only the SEARCH_STOP tab shows the no-result dialog. Other tabs do nothing.
 */
fun SearchStopActivity.searchStopResult(view: NavigationTab) {
    when (view) {
        NavigationTab.SEARCH_STOP -> {
            this@searchStopResult.showDialog(R.string.search_stop_no_result)
        }
        else -> {}
    }
}
