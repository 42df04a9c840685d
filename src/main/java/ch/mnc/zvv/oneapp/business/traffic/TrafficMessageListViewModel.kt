/*
 * View model for a traffic message list page: its empty-state flags come from messages, while its
 * listed items come only from messagesWithoutProducts.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse

class TrafficMessageListViewModel(
    application: Application,
    messages: ArrayList<TripResponse.Message>,
    messagesWithoutProducts: ArrayList<TripResponse.Message>,
    showEmpty : Boolean
) : BaseViewModel(application) {
    private val application: Application = application
    /**
     * When messages is empty, exactly one of the two flags is true, chosen by showEmpty; when
     * messages holds anything, both flags are false.
     */
    val showEmptyFiltered:Boolean = showEmpty && messages.isEmpty()
    val showEmptyUnfiltered:Boolean = !showEmpty && messages.isEmpty()
    val trafficMessageItems = MyObservableArrayList(messagesWithoutProducts.map{
        TrafficMessageItemViewModel(application, it.toTrafficMessage())
    })
}
