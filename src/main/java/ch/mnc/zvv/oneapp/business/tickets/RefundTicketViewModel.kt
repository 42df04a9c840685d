package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.e_2
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * ViewModel for loading and displaying refunded tickets.
 */
class RefundTicketViewModel(application: Application) : BaseViewModel(application), DefaultLifecycleObserver {
    /**
     * Read as milliseconds for Calendar.timeInMillis.
     */
    private var lastSuccessfullRefundCall by e_2("last get Refund ticket API call")

	private val refundTicketsState = MutableLiveData<List<*>>(emptyList<Any>())

	private val refundErrorState = MutableLiveData<String?>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val interval = 3
        // This is the last successful call plus three minutes. For example, a call at 10:00 allows
        // a reload only after 10:03.
        val minutesSinceLastRefundRequest = Calendar.getInstance()
            .also { it.timeInMillis = lastSuccessfullRefundCall }
            .apply { add(Calendar.MINUTE, interval) }

        // Refunded tickets are reloaded at most every three minutes
        if (minutesSinceLastRefundRequest.before(currentCalendar())) {
            viewModelScope.launch {
                RefundedTicketsCoroutine(owner = this@RefundTicketViewModel)
            }
        }

        // Tickets are loaded on every onCreate, independent of the refund throttle above.
        viewModelScope.launch {
            loadTickets(this@RefundTicketViewModel)
        }
    }
}
