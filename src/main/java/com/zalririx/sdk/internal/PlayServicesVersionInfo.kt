/*
 * Reads the installed version of the package "com.google.android.gms" once, at construction.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.pm.PackageInfo

internal class PlayServicesVersionInfo(
    val fingerprintProvider: MultiSourceCollector,
    context: Context
) {
    val gmsVersionCode: Long
    val gmsVersionName: String

    init {
        var pi: PackageInfo? = null
        try {
            // Any exception, such as the package not being installed, leaves pi null.
            pi = context.packageManager.getPackageInfo("com.google.android.gms", 0)
        } catch (ignored: Exception) {
        }


        // Without package info the fields fall back to -1 and "NA".
        gmsVersionCode = pi?.longVersionCode ?: -1L
        gmsVersionName = pi?.versionName ?: "NA"
    }
}
