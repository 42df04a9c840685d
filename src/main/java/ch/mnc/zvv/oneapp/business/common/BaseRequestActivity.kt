package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import injection.inject

abstract class BaseRequestActivity : GeolocationPermissionActivity() {

    open lateinit var request: SearchRequestType
    val accessibilityManager: AccessibilityManager by inject(AccessibilityManager::class.java)
    /**
     * Resolved on first access, so the provider is not used during construction.
     */
    val viewModel: StopSearchViewModel by lazy { viewModelProviders.provide() as StopSearchViewModel }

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
