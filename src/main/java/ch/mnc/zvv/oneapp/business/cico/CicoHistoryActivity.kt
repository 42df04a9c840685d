/*
 * Shows the user's check-in/check-out journey history in a list grouped by day. There are two
 * sources: a paged repository query that starts at a first page of 50 entries, or a fixed list of
 * journey ids taken from the intent. Both paths end in onJourneysLoaded. It appends the new
 * journeys to the shared journeys list, stores the next page and rebuilds every day entry of the
 * adapter from the whole list. loadJourneys turns the callback-based repository query into a
 * suspending call and does nothing once nextPage is null.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.cico.services.JourneyResultCallback
import ch.mnc.zvv.oneapp.business.cico.services.JourneyHistoryCallback
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import app.databinding.CicoListBinding
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CicoHistoryActivity : DataBindingActivity() {

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CicoStartViewModel::class.java]
    }

    /**
     * A null value means no further page exists. Only the paged path sets it, to the first page.
     * In the fixed-id path it stays null, so loadJourneys returns at once.
     */
    private var nextPage: Page? = null

    /**
     * Ids passed in the intent. A day entry is marked selected when any of its journeys has one of
     * these ids.
     */
    internal val selectedJourneyIds = ArrayList<String>()

    private val adapter by lazy { CicoHistoryAdapter(application, this) }
    /**
     * Every journey loaded so far, across all pages. Grouping always runs over this whole list, so
     * a new page can add journeys to a day that was already shown.
     */
    private val journeys = ArrayList<JourneyV3>()

    suspend fun loadJourneys() {
        try {
            // A null page means the last page is already loaded, so no query is sent.
            val page = nextPage ?: return // No more entries
            val journeyRepository = viewModel.paymentService.value
            // The coroutine waits here until the continuation given to JourneyResultCallback is
            // resumed. Cancelling the coroutine cancels the wait.
            val journeyResult = suspendCancellableCoroutine<PagedContainer<JourneyV3>> { continuation ->
                journeyRepository.cicoRepository.queryJourneys(
                    page,
                    JourneyResultCallback(continuation),
                    HistoricalDataProvider.JourneyQueryOptions(true)
                )
            }
            onJourneysLoaded(journeyResult)
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the generic handler below does not report a cancelled
            // load as an error.
            throw ex
        } catch (ex: Exception) {
            // The message is read here, before the error is shown on the UI thread.
            val message = ex.message
            runOnUiThread { showError(message) }
        }
    }

    fun onJourneysLoaded(container: PagedContainer<JourneyV3>) {
        journeys += container.items

        nextPage = container.nextPage
        // The last item is highlighted only while another page can still be loaded.
        if (container.nextPage != null) {
            adapter.isLastHighlighted = true
        } else {
            adapter.isLastHighlighted = false
        }

        // Group the journeys by the start of the day of their checkout
        adapter.historyPerDays = journeys.groupBy { journey ->
            val calendar = currentCalendar()
            // The timestamp is truncated to midnight in the calendar's time zone. For example,
            // checkouts at 08:05:10.250 and 17:40:00 on the same day both map to that day's
            // 00:00:00.000, so they share one key. groupBy keeps keys in the order they first
            // appear.
            calendar.timeInMillis = journey.checkout.timestamp.toEpochMilli()
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.timeInMillis
        }.map { entry: Map.Entry<Long, List<JourneyV3>> ->
            val selected = entry.value.any { it.id in selectedJourneyIds }
            CicoHistoryPerDay(entry.key, entry.value, selected)
        }

        // Loading stays set when nothing has been loaded, for example when the first page has no
        // items.
        viewModel.loading.set(journeys.isEmpty())
        dismissProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val historyBinding = DataBindingUtil.inflate<CicoListBinding>(layoutInflater, R.layout.cico_history_activity, null, false)
        historyBinding.setDraft(viewModel)
        bindView(historyBinding)
        (binding as CicoListBinding?)?.recyclerView?.adapter = adapter

        // If this extra is present, the fixed-id path runs and the return below skips paging.
        val journeyIds = intent.getStringArrayListExtra("BUNDLE_CICO_JOURNEY_IDS")
        if (journeyIds != null) {
            showProgress()
            lifecycleScope.launch {
                try {
                    selectedJourneyIds += journeyIds
                    // Each id is requested from the repository in turn; the list forms one page without a next one.
                    val cicoRepository = viewModel.paymentService.value.cicoRepository
                    // The ids are fetched one after another. If any single fetch fails, none of
                    // the fetched journeys are shown and the catch block reports that error.
                    val requested = journeyIds.map { id ->
                        suspendCancellableCoroutine<JourneyV3> { continuation ->
                            cicoRepository.fetchJourneyHistory(id, JourneyHistoryCallback(continuation, id))
                        }
                    }
                    onJourneysLoaded(PagedContainer(null, requested))
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    dismissProgress()
                    showError(ex.message)
                }
            }
            return
        }
        // Paging starts with 50 entries per page.
        nextPage = Page.first(50)
        showProgress()
        lifecycleScope.launch {
            loadSettledJourneysCoroutine(this@CicoHistoryActivity)
        }
    }

    override fun getScreenTitle(): String = getString(R.string.cico_travels_history_screen_title)
}
