/*
 * Holds the tab strip and the pager of the line-subscription screen, found by id at construction,
 * and the TrafficSubscriptionsViewModel set from outside. The model is only stored: no view reads
 * it and no rebind is requested. The companion's inflate goes through DataBindingUtil with the
 * caller's parent and attach choice.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.tabs.TabLayout

/**
 * Views of the layout line_push_activity: the transport tabs and their pager.
 */
class LinePushActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val tabs: TabLayout = view.findViewById(R.id.tabs)
    val pager: ViewPager2 = view.findViewById(R.id.pager)
    /**
     * Starts as null and, with its private setter, changes only through setViewModel().
     */
    var viewModel: TrafficSubscriptionsViewModel? = null
        private set

    init {
        view.tag = null
        setRootTag(view)
    }

    /**
     * Stores the model without requesting a rebind, so nothing shown changes.
     */
    fun setViewModel(viewModel: TrafficSubscriptionsViewModel?) {
        this.viewModel = viewModel
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LinePushActivityBinding =
            DataBindingUtil.inflate(inflater, R.layout.line_push_activity, parent, attachToParent)
    }
}
