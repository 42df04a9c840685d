package ch.mnc.zvv.oneapp.business.traffic

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * get() recomputes from the owner's items on every read. The dependencies only trigger change
 * notifications, so they must cover each item's flags.
 */
class ResetAllowedObservable(
    private val owner: TrafficTransportLinesSubscriptionViewModel,
    dependencies: Array<Observable>
) : ObservableBoolean(*dependencies) {

    // Reset is possible only while no line is loading and at least one line is subscribed.
    override fun get(): Boolean {
        val items = owner.lineSubscriptionItems
        val hasLoading = items.any { it.loading.get() }
        if (hasLoading) return false

        return items.any { it.subscriptionActive.get() }
    }
}
