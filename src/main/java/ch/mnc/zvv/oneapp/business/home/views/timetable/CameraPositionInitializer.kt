package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import com.google.maps.android.compose.CameraPositionState

/**
 * Creates an initialized [CameraPositionState] by delegating all configuration
 * to the provided [MapUiCallback].
 */
internal class CameraPositionInitializer(
    private val initializer: MapUiCallback,
) : () -> CameraPositionState {
    /**
     * The callback configures the fresh state before it is returned, so callers never receive an
     * unconfigured one.
     */
    override fun invoke(): CameraPositionState =
        CameraPositionState().also { initializer.invoke(it) }
}
