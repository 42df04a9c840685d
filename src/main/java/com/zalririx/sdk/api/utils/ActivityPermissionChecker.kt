package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context

class ActivityPermissionChecker(context: Context) : PermissionChecker(context) {

    /**
     * Checks if the host application has the ACTIVITY_RECOGNITION permission.
     * Below Android 10 the GMS activity recognition permission is checked instead.
     *
     * @return true if the permission is granted.
     */
    fun hasActivityPermission(): Boolean {
        // ACTIVITY_RECOGNITION is only a runtime permission from Android 10 (API 29); older
        // devices declare the GMS permission, so the name checked depends on the OS version.
        return if (AndroidVersionChecker.deviceRunsAtLeastAndroidQ()) {
            permissionGranted(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            permissionGranted(ACTIVITY_RECOGNITION_GMS)
        }
    }

    companion object {
        // older devices use this permission instead
        const val ACTIVITY_RECOGNITION_GMS =
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }
}
