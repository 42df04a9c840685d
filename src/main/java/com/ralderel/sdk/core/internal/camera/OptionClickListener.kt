/*
 * Handles taps on the share sheet's four option rows, with the action code choosing which Intent
 * goes to the sheet's callback.
 */
package com.ralderel.sdk.core.internal.camera

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import share.ShareType

internal class OptionClickListener(private val sheet: ShareBottomSheet, private val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            // Picture option
            0 -> {
                // Opens CameraActivity in picture mode. The share type is keyed by ShareType's
                // simple name, and the style is sent as JSON under "ui_config", the keys
                // PreviewFragment reads from its activity's intent.
                sheet.callback.onReceiveValue(
                    Intent(sheet.context, CameraActivity::class.java).apply {
                        putExtra(
                            ShareType::class.simpleName,
                            ShareType.PICTURE.name
                        )
                        putExtra("ui_config", Gson().toJson(sheet.uiConfig))
                    }
                )
            }

            // Video option
            1 -> {
                // Same as the picture option, but with ShareType.VIDEO, which makes
                // PreviewFragment inflate the video layout.
                sheet.callback.onReceiveValue(
                    Intent(sheet.context, CameraActivity::class.java).apply {
                        putExtra(
                            ShareType::class.simpleName,
                            ShareType.VIDEO.name
                        )
                        putExtra("ui_config", Gson().toJson(sheet.uiConfig))
                    }
                )
            }

            // Document option
            2 -> {
                sheet.callback.onReceiveValue(
                    Intent(Intent.ACTION_GET_CONTENT).apply {
                        // Any MIME type is accepted, and CATEGORY_OPENABLE limits results to
                        // content that can be opened as a stream.
                        type = "*/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                )
            }

            // Audio option
            else -> {
                // takeIf returns null when no installed app handles sound recording.
                val audioIntent: Intent? = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
                    .takeIf { it.resolveActivity(sheet.activityContext.packageManager) != null }
                if (audioIntent != null) {
                    sheet.callback.onReceiveValue(audioIntent)
                } else {
                    // In this case the callback is not invoked, so no Intent reaches the caller.
                    RalderelLogger.logError(
                        ShareBottomSheet::class.java.simpleName,
                        "No Audio Recording actvity found!"
                    )
                }
            }
        }
    }

}
