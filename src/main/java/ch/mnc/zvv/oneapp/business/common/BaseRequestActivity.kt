package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import di.inject

abstract class BaseRequestActivity : GeolocationPermissionActivity() {

    open lateinit var request: SearchRequestType
    val accessibilityManager: AccessibilityManager by inject(AccessibilityManager::class.java)
    /**
     * Resolved on first access, so the provider is not used during construction.
     */
    val viewModel: StopSearchViewModel by lazy { SearchStopViewModelProvider(this, 0)() as StopSearchViewModel }

    /** The used places last seen, for the screens that list them. */
    var usingPlaces: List<UsedPlace>? = null

    /** Called with each new stop list; the screens that show stops override it. */
    open fun updateStopData(stops: List<Stop>?) {}

    /** Called with each new stop list; the screens that show the location state override it. */
    open fun updateGPSState(stops: List<Stop>?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers are tied to this activity's lifecycle and run only while it is active.
        viewModel.usedPlaces.observe(this) {
            usingPlaces = it
        }
        viewModel.stops.observe(this) {
            updateStopData(it)
            updateGPSState(it)
        }
    }
}
