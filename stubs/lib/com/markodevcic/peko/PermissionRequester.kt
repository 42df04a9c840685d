// Stand-in for the permission requester of the Peko library (com.markodevcic:peko), which no registry here serves.
// The app's view models hold one and observe its results; a request checks the permissions that are granted
// now (no system dialog here) and posts the outcome.
package com.markodevcic.peko

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

class PermissionRequester : MutableLiveData<PermissionResult>() {

    /** Posts Granted with all permissions when each is granted, else Denied with the missing ones. */
    fun request(context: Context, vararg permissions: String) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        postValue(if (denied.isEmpty()) PermissionResult.Granted(permissions.toList()) else PermissionResult.Denied(denied))
    }
}
