/*
 * Shows the activity's progress indicator while bonus details load.
 */
package ch.mnc.zvv.oneapp.business.bonus

internal fun ZVVBonusDetailsActivity.showLoading() {
    showProgress()
}
