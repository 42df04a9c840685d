/*
 * Hides progress, then shows a loading error dialog whose OK finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.bonus

import ch.mnc.zvv.oneapp.integration.R
import dialogs.showErrorDialog

internal fun ZVVBonusDetailsActivity.showLoadingError() {
    hideLoading()

    showErrorDialog(R.string.kickback_loading_error, onOK = this::finish)
}
