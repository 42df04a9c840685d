/*
 * Builds a Context for the running app's companion test package, or returns null when that package
 * cannot be found.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log

internal class TestContextProvider(
    val serverClock: ServerClock,
    val sharedPreferences: SharedPreferences,
    private val context: Context
) {
    fun createTestContext(): Context? {
        return try {
            val applicationContext: Context = context

            val applicationInfo = applicationContext.applicationInfo
            val applicationPackageName = applicationInfo.packageName

            // A package named a.b becomes a.b.test, while one already ending in .test is used
            // unchanged.
            val testPackageName = if (applicationPackageName.endsWith(".test")) {
                applicationPackageName
            } else {
                "$applicationPackageName.test"
            }

            applicationContext.createPackageContext(testPackageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            if (Logger2.enabled) {
                Log.e(TAG, "Unable to create test context", e)
            }
            null
        }
    }

    companion object {
        const val TAG = "ui"
    }
}
