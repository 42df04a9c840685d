/*
 * Base RecyclerView adapter that inflates each row from the single layout passed in and wraps its
 * binding in a BindingViewHolder; subclasses supply onBindViewHolder.
 */
package ch.mnc.zvv.oneapp.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingListAdapter(private val layoutId: Int) : RecyclerView.Adapter<BindingViewHolder>() {

    var items: List<Any> = emptyList()
        set(v) {
            field = v

            // Setting items redraws every row at once, with no per-item animation.
            notifyDataSetChanged()
        }

    final override fun getItemCount() = items.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), this.layoutId, parent, false)

        return BindingViewHolder(binding)
    }
}
