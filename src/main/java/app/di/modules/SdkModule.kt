package app.di.modules

import com.zalririx.sdk.api.ZalririxSdk
import org.koin.dsl.module

const val clientId = "YOUR_CLIENT_ID"
const val appId = "YOUR_APP_ID"
const val appName = "ExampleAppINT"

val SdkModule = module {
    // factory builds a new SDK instance on every injection, unlike single.
    factory {
        ZalririxSdk.Builder()
            .clientId(clientId)
            .appId(appId)
            .appName(appName)
            .build(get())
    }
}
