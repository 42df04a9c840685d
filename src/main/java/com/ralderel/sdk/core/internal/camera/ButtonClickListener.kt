/*
 * Click handler for the preview screen, where the action code picks the behaviour.
 */
package com.ralderel.sdk.core.internal.camera

import android.view.View

internal class ButtonClickListener(private val host: PreviewFragment, private val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // With action 0 or 1, a null host listener means nothing happens.
        when (action) {

            // Send button
            0 -> {
                host.listener?.onResult(true)
            }

            // Retry button
            1 -> {
                host.listener?.onResult(false)
            }

            // Video view
            else -> {
                // Starts playback only when the video is stopped, so taps during playback are
                // ignored.
                if (!host.videoView.isPlaying){
                    host.videoView.start()
                }
            }
        }
    }

}
