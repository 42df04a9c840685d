package com.ralderel.sdk.core.internal.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ralderel.sdk.core.internal.utils.RalderelLogger

/**
 * Runs one camera step chosen by the action code: 0 records a video snapshot, 1 saves a picture, 2
 * returns the video, and any other code deletes it.
 */
class CameraActions(private val activity: CameraActivity, private val action: Int): Runnable {

    override fun run() {

        when(action) {

            // Records a video snapshot into a new file
            0 -> {
                activity.cameraView.takeVideoSnapshot(activity.createMediaFile())
            }

            // Writes the captured picture into a new file
            1 -> {
                activity.fallbackCamera!!.toFile(activity.createMediaFile()) { file ->
                    activity.onPictureSaved(file)
                }
            }

            // Returns the recorded video to the caller
            2 -> {
                val activityResult = Intent()
                // The !! throws if no working cache storage was set.
                activityResult.data = Uri.fromFile(activity.mWorkingCacheStorage!!.file)
                activity.setResult(Activity.RESULT_OK, activityResult)
                activity.finish()
            }

            // Deletes the recorded video
            else -> {
                // delete() returns false instead of throwing, so a failure is only logged and the
                // file stays.
                if (!activity.mWorkingCacheStorage!!.file.delete()) {
                    RalderelLogger.logError(activity.logTag, "Unexpected result, could not delete video.")
                }
            }
        }
    }
}
