package com.zalririx.sdk.api.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat as a_2

/**
 * Base class for the permission related helper classes. Checks if permission allows behaviour.
 *
 */
open class PermissionChecker(private val context: Context) {

    /**
     * @return true if the permission is granted.
     */
    fun permissionGranted(permission: String): Boolean {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return a_2.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
