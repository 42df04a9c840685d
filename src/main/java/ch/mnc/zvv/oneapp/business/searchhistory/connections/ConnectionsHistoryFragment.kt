/*
 * Shows saved connections in a swipe-to-delete list. The view model's row list feeds the adapter,
 * and its selected connection finishes the activity with that connection; both go through
 * ConnectionsCallback observers. A swipe deletes the row's connection in a coroutine, and the list
 * changes when the view model's items emit again.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.common.ItemTouchListener
import ch.mnc.zvv.oneapp.business.common.SwipeTouchCallback
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ConnectionsBinding
import kotlinx.coroutines.launch

class ConnectionsHistoryFragment : BindingDialogFragment<ConnectionsBinding>() {

    /**
     * Looked up on first use, after attach. The cast fails if the host is a different activity.
     */
    val activityLazy = lazy { requireActivity() as SearchHistoryActivity }

    /**
     * NONE mode skips locking, which holds while every access stays on the main thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[ConnectionHistoryViewModel::class.java]
    }

    val adapter = ConnectionsAdapter(R.layout.connection_history_item, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ConnectionsBinding>(
            inflater, R.layout.connections_history_fragment, container, false
        )
        binding.connection = viewModel
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        // Event 0 pushes each new row list into the adapter.
        viewModel.items.observe(this, Observer(ConnectionsCallback(this, 0)))
        // Event 1 returns a tapped connection to the calling activity.
        viewModel.selectedConnection.observe(this, Observer(ConnectionsCallback(this, 1)))
        this.binding?.let { current ->
            val recyclerView = current.recyclerView
            recyclerView.adapter = adapter
            // Declared first so the listener below can refer to its own helper.
            var touchHelper: ItemTouchHelper? = null
            touchHelper = ItemTouchHelper(SwipeTouchCallback(object : ItemTouchListener {
                override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int) {
                }

                override fun onItemSwiped(position: Int) {
                    // The swiped item is read by position before the deletion starts.
                    val item = adapter.items[position] as ConnectionItemViewModel
                    lifecycleScope.launch { remove(item) }
                    // re-attaching resets the swiped row
                    touchHelper?.attachToRecyclerView(null)
                    touchHelper?.attachToRecyclerView(recyclerView)
                }
            }, 4)).apply { attachToRecyclerView(recyclerView) }
        }
        return binding.root
    }

}
