/*
 * Builds the User-Agent from the app name in the SDK parameters; UserAgent.of scrubs that name and
 * adds app, OS and device details.
 */
package com.zalririx.sdk.internal.domains

import android.content.Context

internal class UserAgentFactory {
    internal companion object {
        fun userAgent(
            context: Context,
            sdkParameters: ZalririxSdkParameters
        ): UserAgent {
            return UserAgent.of(
                context = context,
                appName = sdkParameters.appName.value,
            )
        }
    }
}
