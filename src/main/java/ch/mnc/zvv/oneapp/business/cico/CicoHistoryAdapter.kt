/*
 * Binds each `CicoHistoryPerDay` into a data-bound `cico_history_item` row. Each row gets a new
 * `CicoHistoryListViewModel` that carries the activity as its listener. Assigning `historyPerDays`
 * goes through `ListChangeObserver`, which diffs the old and new lists and sends the updates to
 * this adapter. `isLastHighlighted` can mark only the final row.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity as f_2

class CicoHistoryAdapter(
    private val application: Application,
    private val helper: f_2
) : RecyclerView.Adapter<CicoBindingViewHolder>() {

    /**
     * This is a plain field, so a new value shows only in rows that are bound after the change.
     */
    var isLastHighlighted: Boolean = false

    /**
     * Starts as an empty list, so `getItemCount` returns 0 until the first assignment.
     */
    var historyPerDays: List<CicoHistoryPerDay> by ListChangeObserver(this)

    override fun getItemCount(): Int = historyPerDays.size

    override fun onBindViewHolder(holder: CicoBindingViewHolder, position: Int) {
        val binding = holder.binding
        val historyPerDay = historyPerDays[position]
        // With 3 days, only position 2 is the last item; it is flagged only if `isLastHighlighted`
        // is also true.
        val isLastItem = position == historyPerDays.lastIndex

        // 6 is the binding variable id of the item view model
        binding.setVariable(
            6,
            CicoHistoryListViewModel(
                application = application,
                historyPerDay = historyPerDay,
                flag = isLastHighlighted && isLastItem,
                listener = helper
            )
        )

        // Applies the new variable at once, so the row has its content before it is measured
        // instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CicoBindingViewHolder {
        // `false` keeps the inflated view detached, because the RecyclerView adds item views
        // itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.cico_history_item,
            parent,
            false
        )
        return CicoBindingViewHolder(binding)
    }
}
