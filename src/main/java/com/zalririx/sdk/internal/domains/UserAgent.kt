package com.zalririx.sdk.internal.domains

import android.content.Context
import android.os.Build

internal class UserAgent private constructor(
    val value: String,
    val appName: String,
) {

    companion object {

        /**
         * Builds the value of the User-Agent header sent with backend requests made from the device:
         * userApp/appVersion (os=android/osVersion;dev=device;build=appBuild) ZalririxSDK/sdkVersion (build=sdkBuildNumber)
         *
         * The appName is the only parameter coming directly from the integrator's app.
         *
         * Example:
         * Mypp/1.5.4 (os=android/13;dev=Google Pixel 7 Pro;build=1234) ZalririxSDK/36.1.0 (build=1)
         */
        fun of(
            context: Context,
            appName: String,
        ): UserAgent {
            // Any failure reading the package info falls back to "0.0.0" and "0", so the header
            // can still be built.
            val (appVersion, appBuild) = run {
                try {
                    val info = context.packageManager.getPackageInfo(context.packageName, 0)
                    // versionName can be null; it is scrubbed because it sits inside the product
                    // token.
                    return@run (info.versionName?.let(UserAgentProductScrubber::scrub) ?: "0.0.0") to info.versionCode.toString()
                } catch (t: Throwable) {
                    return@run "0.0.0" to "0"
                }
            }
            val appNameScrubbed = UserAgentProductScrubber.scrub(appName)
            // The manufacturer is only prefixed when the model name does not already contain it
            val device = (Build.MODEL?.takeIf { it.contains(Build.MANUFACTURER) } ?: "${Build.MANUFACTURER} ${Build.MODEL}").let(UserAgentCommentScrubber::scrub)

            val osArch = "android/${Build.VERSION.RELEASE}"
            val userAgent =
                "$appNameScrubbed/$appVersion (os=$osArch;dev=$device;build=${appBuild}) ZalririxSDK/36.1.0 (build=1)"

            // The scrubbed name is stored, so callers see the same app name as the header.
            return UserAgent(
                value = userAgent,
                appName = appNameScrubbed,
            )
        }
    }
}
