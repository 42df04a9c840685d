package ch.mnc.zvv.oneapp.business.timetable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.mnc.zvv.oneapp.business.cico.ListChangeObserver
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import java.util.LinkedHashMap

class TripPagerAdapter(
    activity: FragmentActivity,
    val startStop: Stop,
    val endStop: Stop
) : FragmentStateAdapter(activity) {

    var trips: List<TripResponse.Trip> by ListChangeObserver(this)

    /**
     * Each created fragment is kept under its item id (see getItemId), so it stays with its trip
     * when the list changes, and re-creating a trip's page replaces the earlier entry.
     */
    val fragmentsByItemId = LinkedHashMap<Long, Fragment>()

    override fun createFragment(position: Int): Fragment {
        return TripDetailFragmentFactory.newInstance(
            trip = trips[position],
            origin = startStop,
            destination = endStop
        ).also { fragment ->
            fragmentsByItemId[getItemId(position)] = fragment
        }
    }

    /**
     * This must agree with getItemId. Both derive an item id from the trip uuid's hashCode, so
     * fragments stay tied to the same trip when the list changes.
     */
    override fun containsItem(itemId: Long): Boolean = trips.any { it.uuid.hashCode().toLong() == itemId }

    override fun getItemId(position: Int): Long = trips[position].uuid.hashCode().toLong()

    override fun getItemCount(): Int = trips.size
}
