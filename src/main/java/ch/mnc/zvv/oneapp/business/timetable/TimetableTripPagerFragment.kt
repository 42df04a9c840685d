/*
 * A dialog fragment that pages through trips between one origin and one destination. onCreateView
 * inflates the pager layout and builds a TripPagerAdapter from the origin, destination and trips
 * arguments. It then registers a TripPageChangeListener, which reads this fragment's adapter on
 * every page change. The adapter is assigned before the callback is registered, so the lateinit is
 * set when the listener first uses it.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.PagerBinding

class TimetableTripPagerFragment : BindingDialogFragment<PagerBinding>() {

    lateinit var adapter: TripPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments must contain origin and destination Stops and a trips list. If any is
        // missing, a !! below throws.
        val binding = DataBindingUtil.inflate<PagerBinding>(inflater, R.layout.timetable_trip_pager_fragment, container, false)!!
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = TripPagerAdapter(requireActivity(),
                (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable<Stop>("origin") else requireArguments().getParcelable("origin", Stop::class.java))!!,
                (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable<Stop>("destination") else requireArguments().getParcelable("destination", Stop::class.java))!!)
        adapter.trips = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelableArrayList<TripResponse.Trip>("trips") else requireArguments().getParcelableArrayList("trips", TripResponse.Trip::class.java))!!
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(TripPageChangeListener(this))
        (binding.pager.getChildAt(0) as RecyclerView).run {
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        return binding.root
    }

    companion object {
        const val defaultPosition: Int = 0
    }


}
