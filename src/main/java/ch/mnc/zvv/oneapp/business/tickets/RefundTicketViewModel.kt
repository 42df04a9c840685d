/*
 * Keeps refunded tickets in LiveData and, as a lifecycle observer, starts a throttled refund
 * reload and a ticket load in viewModelScope on each onCreate. The throttle reads the time of the
 * last successful refund call from a LongPreference-backed property, which is also exposed as
 * lastRefundCheckTime. Repositories are injected lazily through AppComposables and resolved on
 * first access.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import di.AppComposables
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * ViewModel for loading and displaying refunded tickets.
 */
open class RefundTicketViewModel(application: Application) : BaseViewModel(application), DefaultLifecycleObserver {
    /**
     * Epoch milliseconds of the last successful refund call; onCreate reads it, and
     * lastRefundCheckTime reads and writes it through this one delegate.
     */
    private var lastSuccessfullRefundCall by LongPreference("last get Refund ticket API call")

	val refundTicketsState = MutableLiveData<List<Ticket>>(emptyList())

	private val refundErrorState = MutableLiveData<String?>()

    private val ticketsRepositoryLazy = AppComposables.lazyInject(LocalTicketRepository::class.java)

    fun ticketsRepository(): LocalTicketRepository = ticketsRepositoryLazy.value

    val ticketRepositoryLazy = AppComposables.lazyInject(TicketRepository::class.java)

    override val ticketRepository: TicketRepository by AppComposables.lazyInject(TicketRepository::class.java)

    // Shows the ticket pager's page indicator.
    val pagerFlag = ObservableBoolean(false)

    val selectedTicketUuid = MutableLiveData<String?>()

    @Suppress("UNCHECKED_CAST")
    fun getSwissPassState(): LiveData<SwissPassMode?> = LoginStateHolder.loginState as LiveData<SwissPassMode?>

    // The refund check time is the last successful refund call.
    var lastRefundCheckTime: Long
        get() = lastSuccessfullRefundCall
        set(value) { lastSuccessfullRefundCall = value }

    /**
     * Same LiveData object as refundTicketsState, not a copy.
     */
    val ticketList get() = refundTicketsState

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val interval = 3
        // Despite its name this is a point in time, the last call plus three minutes: with a last
        // call at 10:00, now at 10:02 skips the reload and now at 10:04 starts it.
        val minutesSinceLastRefundRequest = Calendar.getInstance()
            .also { it.timeInMillis = lastSuccessfullRefundCall }
            .apply { add(Calendar.MINUTE, interval) }

        // Refunded tickets are reloaded at most every three minutes
        if (minutesSinceLastRefundRequest.before(currentCalendar())) {
            viewModelScope.launch {
                RefundedTicketsCoroutine()
            }
        }

        // Runs on every onCreate, whether or not the refund reload was started.
        viewModelScope.launch {
            loadTickets(this@RefundTicketViewModel)
        }
    }
}
