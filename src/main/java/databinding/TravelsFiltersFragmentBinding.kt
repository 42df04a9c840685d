package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout travels_filters_fragment: the seven timeframe choices of the travels filter
 * sheet (start date, end date, date range, this month, last month, this year, last 18 months).
 */
class TravelsFiltersFragmentBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val titleText: TextView = view.findViewById(R.id.filterStartDate)
    val footerText: TextView = view.findViewById(R.id.filterEndDate)
    val actionButton: TextView = view.findViewById(R.id.filterRange)
    val footerView: TextView = view.findViewById(R.id.filterCurrentMonth)
    val panelView: TextView = view.findViewById(R.id.filterLastMonth)
    val headerView: TextView = view.findViewById(R.id.filterCurrentYear)
    val separatorView: TextView = view.findViewById(R.id.filterLast18Months)
    var profile: ProfileViewModel? = null

    init {
        setRootTag(view)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TravelsFiltersFragmentBinding =
            TravelsFiltersFragmentBinding(inflater.inflate(R.layout.travels_filters_fragment, parent, attachToParent))
    }
}
