/*
 * Reacts to page selection in TimetableTripPagerFragment. If the page's TripFragment already
 * exists and the host is a MapActivity with a TimetableMapBindingBase, that fragment's timetable
 * view model is bound to the map layout. Then, for any MapActivity host, map clusters are reloaded
 * for the selected trip in a coroutine.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import app.databinding.TimetableMapBindingBase
import kotlinx.coroutines.launch

class TripPageChangeListener(private val owner: TimetableTripPagerFragment) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            val adapter = owner.adapter
            (adapter.fragmentsByItemId[adapter.getItemId(position)] as TripFragment?)?.let { fragment ->
                (owner.requireActivity() as? MapActivity)?.run {
                    val tripViewModel = fragment.timetableViewModel
                    (binding as? TimetableMapBindingBase)?.setTimetable(tripViewModel)
                }
            }

            (owner.requireActivity() as? MapActivity)?.run {
                val trip = adapter.trips[position]
                // Launching in the activity's lifecycleScope cancels the reload when the activity
                // is destroyed.
                lifecycleScope.launch(getDefaultContext()) {
                    reloadClusters(trip)
                }
            }
        }
}
