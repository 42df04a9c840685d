/*
 * Registers a Koin factory for the ZalririxSdk, configured with OpenID Connect authorization using
 * clientId, and with appId and appName as its app domain and name.
 */
package app.di.modules

import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import org.koin.dsl.module

const val clientId = "YOUR_CLIENT_ID"
const val appId = "YOUR_APP_ID"
const val appName = "ExampleAppINT"

val SdkModule = module {
    // Being a factory, each injection builds a new SDK instance.
    factory<ZalririxSdk> {
        zalririxSdkBuilder(get()) {
            authorizationStyle(OpenIdConnectAuthorizationStyle(ClientId(clientId)))
            appDomain(AppDomain.of(appId))
            appName(AppName.of(appName))
        }.build()
    }
}
