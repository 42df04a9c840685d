/*
 * Stores each collected kickback in the bonus delegate, then ends its refresh.
 */
package ch.mnc.zvv.oneapp.business.common

suspend fun RefundTicketViewModel.collectBonusCoroutine() {
    bonusViewModel.value.kickbackFlow.collect { kickback ->
        delegates.bonusDelegate.bonus.value = (kickback)
        delegates.bonusDelegate.endRefreshing()
    }
}
