/*
 * Builds a new CameraPositionState on each invoke and runs the stored init block on it before
 * returning it.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.maps.android.compose.CameraPositionState

class CreateCameraPositionState(private val init: (CameraPositionState) -> Unit) :
    Function0<CameraPositionState> {

    override fun invoke(): CameraPositionState {
        val result = CameraPositionState()
        init.invoke(result)
        return result
    }
}
