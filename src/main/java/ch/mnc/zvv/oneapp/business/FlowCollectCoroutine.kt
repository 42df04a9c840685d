/*
 * Shows a balance alert for each value from the activity's balance flow.
 */
package ch.mnc.zvv.oneapp.business

suspend fun collectBalanceInfo(activity: BaseActivity) {
    activity.halfTaxPlusManager.balanceInfoFlow.collect(BalanceAlertCollector(activity, 1))
}
