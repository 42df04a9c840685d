/*
 * Feeds a RecyclerView of departures in which every row is the same DepartureBoardItemView, so one
 * view holder serves both departure rows and placeholder rows. For each position, onBindViewHolder
 * picks which part of the row is visible: the departure foreground with its separators and view
 * model, or the progress container. The list is held in departures, which is delegated to a
 * ListChangeObserver given this adapter. A DepartureScrollListener is added to the RecyclerView
 * whenever the adapter is attached to it.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.cico.ListChangeObserver
import ch.mnc.zvv.oneapp.extensions.formatTimetableDateExtended
import ch.mnc.zvv.oneapp.models.Stop

/**
 * All rows use the same DepartureBoardItemView; a row is either a DepartureElement or a placeholder
 * showing a progress indicator.
 */
class DepartureBoardAdapter(
    private val showDayHeaders: Boolean,
    val departureClickListener: DepartureBoardFragment,
    private val stop: Stop
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always true, so showDivider in the placeholder branch depends only on the list size.
     */
    private val showSeparators =  true

    /**
     * Mixes DepartureElement items with placeholders, hence Any; any item that is not a
     * DepartureElement binds as a progress row.
     */
    var departures: MutableList<Any> by ListChangeObserver(this)

    override fun getItemCount(): Int {
        return departures.size
    }

    override fun getItemViewType(position: Int): Int {
        // The first and last positions report type 1 and all others 0, but onCreateViewHolder
        // builds the same view for both, so the type does not change binding; with one item,
        // position 0 is both first and last.
        return if ((0 == position) || ((departures.size - 1) == position)) {
            1
        } else {
            0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Requires a LinearLayoutManager, since any other layout manager fails this cast; every
        // attach adds another scroll listener.
        val layoutManager = ((recyclerView.layoutManager as LinearLayoutManager))
        val scrollListener = DepartureScrollListener(layoutManager, this, 0)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val departureViewHolder = holder as DepartureViewHolder

        val element = departures[position]

        var previousElement: DepartureElement? = null

        // Positions 0 and 1 get no previous element, so neither can open a day separator; from
        // position 2 on, the item before must be a DepartureElement or the cast fails.
        if (position > 1) {
            previousElement = departures[position - 1] as DepartureElement
        }

        if (element is DepartureElement) {
            val elementToShow = element

            val view = departureViewHolder.itemView as DepartureBoardItemView
            val binding = view.binding

            if (binding != null) {
                val separator = binding.separator
                val daySeparator = binding.daySeparator

                binding.viewForeground.visibility = View.VISIBLE
                binding.progressContainer.visibility = View.GONE

                // A day separator is shown above the first departure of a new day
                if (previousElement != null && previousElement.date != element.date) {
                    daySeparator.visibility = View.VISIBLE
                    daySeparator.text =
                        element.dateTime?.formatTimetableDateExtended()
                    // The day label takes the place of the plain line so both are not drawn above
                    // the same row.
                    separator.visibility = View.INVISIBLE
                } else {
                    daySeparator.visibility = View.GONE
                    // At position 0 the line is INVISIBLE rather than GONE, so the row keeps its
                    // height while nothing sits above the first row.
                    separator.visibility =
                        if (position != 0) View.VISIBLE else View.INVISIBLE
                }

                // A new DepartureItemViewModel is resolved from Koin on every bind, with the
                // day-header flag, stop, position and both elements passed as parameters.
                binding.setViewModel(org.koin.java.KoinJavaComponent.get<DepartureItemViewModel>(DepartureItemViewModel::class.java, null,
                    DepartureKeyProvider(showDayHeaders, stop, position, previousElement, elementToShow) as org.koin.core.parameter.ParametersDefinition
                ))
            }
        } else {
            val showDivider = showSeparators && (departures.size > 2)
            val view = departureViewHolder.itemView as DepartureBoardItemView
            val binding = view.binding

            if (binding != null) {

                binding.viewForeground.visibility = View.GONE
                // Example: with five items, the placeholder at position 4 shows its progress
                // container; at position 0, or when the list holds only two items, it stays
                // hidden.
                binding.progressContainer.visibility =
                    if ((position == 0) || !showDivider) View.GONE else View.VISIBLE
                binding.progressSeparator.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                binding.daySeparator.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return DepartureViewHolder(DepartureBoardItemView(parent.context))
    }
}
