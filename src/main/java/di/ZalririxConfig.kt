package di

import app.di.modules.appId
import app.di.modules.appName as sdkAppName
import app.di.modules.clientId as sdkClientId

/** The app's identity at the check-in SDK's server, as the SDK module gives it. */
object ZalririxConfig {
    const val appDomain = appId
    const val appName = sdkAppName
    const val clientId = sdkClientId
}
