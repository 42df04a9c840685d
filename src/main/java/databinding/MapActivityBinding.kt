/*
 * Fits the map screen's views onto the timetable-map binding base: the constructor finds the app
 * bar, the fragment container and the scroll view by id for the base and passes null for every
 * other slot. The views the map screen uses are then found again as its own properties. The map
 * and timetable models go into the base's fields through the two overrides, and a model of any
 * type is kept here; none of them is written to a view.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.databinding.TimetableMapBindingBase
import ch.mnc.zvv.oneapp.business.map.MapViewModel2
import ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout map_activity: the top buttons, the from/to bar, the panel's fragment
 * container and the loading view.
 */
class MapActivityBinding(view: View) : TimetableMapBindingBase(null, view, view.findViewById(R.id.appBar), null, view.findViewById(R.id.fragmentContainer), null, null, null, null, null,
    null, null, null, null, null, view.findViewById(R.id.scrollView), null, null, null, null, null, null, null, null, null) {
    /**
     * These lookups run after the base constructor, so fragmentContainer is searched twice; since
     * each property is non-null, a missing id makes construction fail.
     */
    val rootLayout: CoordinatorLayout = view.findViewById(R.id.rootLayout)
    val backButton: ImageButton = view.findViewById(R.id.backButton)
    val filterButton: Button = view.findViewById(R.id.filterButton)
    val layersButton: Button = view.findViewById(R.id.layersButton)
    val locationButton: ImageButton = view.findViewById(R.id.locationButton)
    val stickyBar: LinearLayout = view.findViewById(R.id.stickyBar)
    val fromButton: Button = view.findViewById(R.id.fromButton)
    val swapButton: ImageButton = view.findViewById(R.id.swapButton)
    val toButton: Button = view.findViewById(R.id.toButton)
    val buyButton: Button = view.findViewById(R.id.buyButton)
    val fragmentContainer: FragmentContainerView = view.findViewById(R.id.fragmentContainer)
    val loadingView: View = view.findViewById(R.id.loadingView)
    /**
     * Typed Any, so a model of any type can be stored; nothing here reads it, and only
     * setViewModel() changes it.
     */
    var viewModel: Any? = null
        private set

    init {
        view.tag = null
        setRootTag(view)
    }

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
    }

    /**
     * Only stores the map model in the base field; no rebind is requested.
     */
    override fun setMap(map: MapViewModel2?) {
        mapModel = map
    }

    /**
     * Like setMap(), stores the model without requesting a rebind.
     */
    override fun setTimetable(timetable: TripTimelineViewModel?) {
        timetableModel = timetable
    }
}
