/*
 * Dismisses the activity's progress indicator after bonus content or an error appears.
 */
package ch.mnc.zvv.oneapp.business.bonus

internal fun ZVVBonusDetailsActivity.hideLoading() {
    dismissProgress()
}
