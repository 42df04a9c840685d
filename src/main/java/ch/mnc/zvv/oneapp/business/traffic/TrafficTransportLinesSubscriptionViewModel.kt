package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem

class TrafficTransportLinesSubscriptionViewModel(application: Application, lineSubItem: List<TrafficLineSubscriptionItem>) : BaseViewModel(application) {

    private val application: Application? = application

    /**
     * Reflects only whether the list passed at construction was empty.
     */
    val hasSubscriptions: MutableLiveData<Boolean> = MutableLiveData(lineSubItem.isNotEmpty())

    @JvmField
    val lineSubscriptionItems = lineSubItem.map {
        TrafficLineSubscriptionViewModel(application, it)
    }

    // Re-evaluated whenever one of the items' states changes
    val resetAllowed = object : ObservableBoolean(
            *(lineSubscriptionItems.map { it.wantsSubscription } +
            lineSubscriptionItems.map { it.subscriptionActive }).toTypedArray()
    ) {
        // Computed on each read and never stored. The observables passed above only trigger change
        // notifications. True if any item has its line or subscription flag set.
        override fun get(): Boolean =
            lineSubscriptionItems.any { it.wantsSubscription.get() || it.subscriptionActive.get() }
    }

    @JvmField
    val loading: ObservableBoolean = ObservableBoolean(false)

    /** hasSubscriptions under the name the page's binding (TrafficSubscriptionItemBinding) reads: it shows the button, not the status text. */
    @JvmField
    val isInRecordingState: MutableLiveData<Boolean> = hasSubscriptions

}

/** The name under which Koin and the page's binding know this view model. */
typealias TrafficLineSubscriptionViewModel2 = TrafficTransportLinesSubscriptionViewModel
