/*
 * Feeds a RecyclerView with trip rows and placeholder rows, all drawn by HafasTripView. Items that
 * are TripResponse.Trip are bound with the ticket and saved-trip view models, and any other item
 * becomes a dummy row. When searchAtInControl is set, the first and last positions report the
 * header view type. A DepartureScrollListener is also attached while the adapter sits on a list
 * using TimetableLayoutManager. The same list is exposed as data and can be drawn one item at a
 * time as a composable.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.cico.ListChangeObserver
import ch.mnc.zvv.oneapp.business.departureboard.DepartureScrollListener
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

class TimetableTripsAdapter(
    val listener: TripDetailActions,
    val savedTripViewModel: HomeViewModel,
    val myTicketsViewModel: RefundTicketViewModel,
    val lifecycleOwner: LifecycleOwner,
    private val searchAtInControl: Boolean,
) : RecyclerView.Adapter<TripViewHolder>() {

    companion object {
        const val ITEM_VIEW_TYPE_HEADER = 1
        const val ITEM_VIEW_TYPE_ITEM = 0
    }

    /**
     * Every assignment passes through the ListChangeObserver delegate, which is handed this
     * adapter.
     */
    var trips: List<Any> by ListChangeObserver(this)

    /**
     * Kept so the exact listener added on attach can be removed on detach; null while none is
     * attached.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun getItemCount(): Int {
        return trips.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // For example, with five items, positions 0 and 4 are headers and 1 to 3 are items. A
            // one-item list makes its only item a header.
            searchAtInControl && (position == 0 || position == trips.lastIndex) -> ITEM_VIEW_TYPE_HEADER

            else -> ITEM_VIEW_TYPE_ITEM
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        if (searchAtInControl) {
            (recyclerView.layoutManager as? TimetableLayoutManager)?.let {
                recyclerView.addOnScrollListener(
                    DepartureScrollListener(
                        it,
                        this,
                        1
                    ).also { listener -> scrollListener = listener }
                )
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removes only the listener this adapter added, then clears the reference so a later
        // attach starts fresh.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = trips[position]
        // The previous item is looked up only from position 2 on, so positions 0 and 1 pass a null
        // previous trip. For example, position 3 passes trips[2].
        val lastTrip: TripResponse.Trip? = if (position > 1) trips[position - 1] as TripResponse.Trip else null
        when (trip) {
            is TripResponse.Trip -> (holder.itemView as HafasTripView).bindTrip(
                trip = trip,
                refundViewModel = myTicketsViewModel,
                homeViewModel = savedTripViewModel,
                previousTrip = lastTrip,
                position = position,
                clickListener = listener,
                true,
                lifecycleOwner = lifecycleOwner,
            )

            else -> (holder.itemView as HafasTripView).setupDummy(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        // viewType is not used: headers and items alike get a full-width, wrap-content
        // HafasTripView, and only binding tells them apart.
        val view =
            HafasTripView(
                context = parent.context,
            ).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

        return TripViewHolder(view)
    }

    /** The trips under the name the commuter route screen gives them. */
    var data: List<Any>
        get() = trips
        set(value) {
            trips = value
        }

    /** One entry as a composable: the same trip row that the list binds, or a loading row. */
    @Composable
    fun getComposable(item: Any) {
        // Position comes from indexOf, so it is the first match for duplicate items and -1 for an
        // item not in trips.
        val position = trips.indexOf(item)
        AndroidView(factory = { HafasTripView(context = it) }, modifier = Modifier.fillMaxWidth(), update = { view ->
            if (item is TripResponse.Trip) {
                // Unlike onBindViewHolder, no previous trip is passed here.
                view.bindTrip(item, myTicketsViewModel, savedTripViewModel, null, position, listener, true, lifecycleOwner)
            } else {
                view.setupDummy(position)
            }
        })
    }
}
