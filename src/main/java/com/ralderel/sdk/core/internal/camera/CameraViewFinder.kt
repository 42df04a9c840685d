/*
 * Invoked to look up the activity's camera view by its layout id.
 */
package com.ralderel.sdk.core.internal.camera

import ch.mnc.zvv.oneapp.integration.R
import com.otaliastudios.cameraview.CameraView

class CameraViewFinder (private val activity: CameraActivity) : () -> CameraView {

    override fun invoke(): CameraView {
        return activity.findViewById(R.id.camera)
    }

}
