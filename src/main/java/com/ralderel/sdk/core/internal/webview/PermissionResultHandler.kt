package com.ralderel.sdk.core.internal.webview

import android.Manifest
import android.content.pm.PackageManager
import com.ralderel.sdk.core.internal.ui.utils.PermissionResultListener
import com.ralderel.sdk.core.internal.utils.CheckedStateListener
import io.sentry.internal.debugmeta.FileChooser
import com.ralderel.sdk.core.internal.webview.WebViewChromeClient as RalderelChromeClient

/**
 * host must be FileChooser for i 0 and 1 and a CheckedStateListener otherwise. A mismatch throws
 * ClassCastException.
 */
class PermissionResultHandler(
    val host: Any,

    val i: Int
) : PermissionResultListener {

    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (i) {
            0 -> {
                val chooser = host as FileChooser
                val controller = (chooser.c as RalderelChromeClient).controller
                // Results are read by position, requested in the order camera, images, video, and a
                // grant counts only when the name at that index matches. A missing entry, as in the
                // empty arrays of a cancelled request, counts as denied.
                val hasPeModOpCode = permissions.getOrNull(0) == Manifest.permission.CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED
                val readImagePermissionOperation = permissions.getOrNull(1) == Manifest.permission.READ_MEDIA_IMAGES && grantResults[1] == PackageManager.PERMISSION_GRANTED
                val readVideoModPermission = permissions.getOrNull(2) == Manifest.permission.READ_MEDIA_VIDEO && grantResults[2] == PackageManager.PERMISSION_GRANTED

                // Image capture needs camera, image read access and the config flag. Video capture
                // needs camera, video read access and its flag.
                chooser.q(
                    hasPeModOpCode && controller.config.imageCaptureEnabled && readImagePermissionOperation,
                    hasPeModOpCode && controller.config.videoCaptureEnabled && readVideoModPermission
                )
            }

            1 -> {
                val chooser = host as FileChooser
                val controller = (chooser.c as RalderelChromeClient).controller
                // With this permission set, all three of camera, write storage and read storage
                // must be granted before either capture type is allowed; no entries count as denied.
                val hasPeModOpCode: Boolean =
                    permissions.getOrNull(0) == Manifest.permission.CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        permissions[1] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        permissions[2] == Manifest.permission.READ_EXTERNAL_STORAGE && grantResults[2] == PackageManager.PERMISSION_GRANTED

                chooser.q(
                    hasPeModOpCode && controller.config.imageCaptureEnabled,
                    hasPeModOpCode && controller.config.videoCaptureEnabled
                )
            }

            else -> (host as CheckedStateListener).invoke(
                permissions.isNotEmpty() &&
                    permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
            )
        }
    }
}
