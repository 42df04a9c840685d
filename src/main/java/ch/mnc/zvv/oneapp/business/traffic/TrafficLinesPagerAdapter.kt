/*
 * Supplies four ViewPager2 pages, each a TrafficTransportLinesSubscriptionFragment: Train, Tram
 * and Bus in that order, then a page with every line. The caller fills items, fragmentsByMeans and
 * messagesWithoutProducts before the pager asks for pages. createFragment copies these into each
 * page's argument bundle as new ArrayLists, so later changes to these fields do not reach pages
 * already created. findSubscriptionLite turns a journey-filter value into the subscribed state of
 * a line.
 */
package ch.mnc.zvv.oneapp.business.traffic

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem
import ch.mnc.zvv.oneapp.models.TransportMeans

class TrafficLinesPagerAdapter(activity: LinePushActivity) : FragmentStateAdapter(activity) {

    // The null entry is the page that lists all lines.
    val transportMeans = listOf(TransportMeans.Train, TransportMeans.Tram, TransportMeans.Bus,
        null)
    /**
     * A means with no entry here gets an empty page, through orEmpty below.
     */
    val fragmentsByMeans = LinkedHashMap<TransportMeans?, List<TrafficLineSubscriptionItem>>()
    var items: MutableList<TrafficLineSubscriptionItem> = ArrayList()
    var messagesWithoutProducts: List<ch.mnc.zvv.oneapp.models.TripResponse.Message> = emptyList()
    val fragmentsByPosition = LinkedHashMap<Int, Fragment>()
    override fun createFragment(position: Int): Fragment {
        // Only the last position, whose entry is null, gets the unsplit items and
        // messagesWithoutProducts; the per-means pages always get an empty message list.
        val fragment = if (transportMeans[position] == null) {
            TrafficTransportLinesSubscriptionFragment().apply {
                arguments = bundleOf(
                        "lines" to ArrayList(items),
                        "lines transportmeans" to null,
                        "lines messagesWithoutProducts" to ArrayList(messagesWithoutProducts))
            }
        } else {
            TrafficTransportLinesSubscriptionFragment().apply {
                arguments = bundleOf(
                        "lines" to ArrayList(fragmentsByMeans[transportMeans[position]].orEmpty()),
                        "lines transportmeans" to transportMeans[position],
                        "lines messagesWithoutProducts" to ArrayList(listOf<ch.mnc.zvv.oneapp.models.TripResponse.Message>()),
                )
            }
        }
        // Overwrites any earlier fragment for this position, so the map holds the most recently
        // created page.
        fragmentsByPosition[position] = fragment

        return fragment
    }

    /**
     * Always 4, one page per entry including the null one.
     */
    override fun getItemCount(): Int = transportMeans.size

    companion object {

        /**
         * Takes the first subscription with a journey filter equal to value; isSubscribed is true
         * only if its id is not blank, and no match gives isSubscribed false with no id. A
         * subscription whose journeyFilters is null makes the !! throw.
         */
        fun findSubscriptionLite(value: String?, subscriptions: List<HafasSubscriptionResponse.HafasSubscription>): TrafficLineSubscriptionItem.HafasSubscriptionLite {
            val subscription = subscriptions.filter { subscription ->
                subscription.journeyFilters!!.any { filter -> filter.value == value }
            }.firstOrNull()?.let { subscription ->
                TrafficLineSubscriptionItem.HafasSubscriptionLite(!subscription.id.isNullOrBlank(), subscription.id)
            }
            return subscription ?: TrafficLineSubscriptionItem.HafasSubscriptionLite(isSubscribed = false)
        }

    }
}
