package com.zalririx.sdk.api

import android.content.Context

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.internal.ConfigMarker
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.CustomHeaders
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

/**
 * The class that collects all the configuration information needed to create a [ZalririxSdk]. In order to create
 * [ZalririxSdk] instance in a more Kotlin-friendly way refer to [zalririxSdkBuilder] top-level function, more
 * idiomatic for Kotlin. In order receive a new [ZalririxSdk] instance one should provide all the mandatory parameters
 * and call [build]:
 *
 * ```
 *     val sdk = zalririxSdkBuilder(context) {
 *         appDomain(appDomain)
 *         appName(appName)
 *         authorizationStyle(authorizationStyle)
 *     }.build()
 * ```
 *
 * or using Java:
 *
 * ```
 *     ZalririxSdkBuilder b = ZalririxSdkBuilderKt.zalririxSdkBuilder(context, builder -> {
 *          // configure the builder here
 *          return Unit.INSTANCE;
 *     });
 * ```
 *
 * The context, [appDomain], [appName] and [authorizationStyle] are mandatory, [build] fails without them.
 *
 * @property context context of the application
 * @property appDomain [AppDomain] parameter of the request.
 * @property appName [AppName] parameter of the request, from which app the calls are posted.
 * @property apiBaseUrl base url of the API used by communications made by this instance of SDK.
 * @property authorizationStyle style of the authorization in the SDK
 * @property customHeaders Custom HTTP headers to set on the API calls.
 */
data class ZalririxSdkBuilder internal constructor(
    private var context: Context? = null,
    private var appDomain: AppDomain? = null,
    private var appName: AppName? = null,
    private var apiBaseUrl: ApiBaseUrl? = null,
    private var authorizationStyle: AuthorizationStyle? = null,
    private val customHeaders: CustomHeaders? = null,
    private val sharedPreferencesProvider: ConfigMarker,
    private var quickStartStationLookup: Boolean = true
) {

    /**
     * Mandatory: build fails with "Missing context" if it is null. zalririxSdkBuilder already sets
     * it.
     */
    fun context(context: Context) {
        this.context = context
    }

    /**
     * [AppDomain] is required for building the SDK.
     */
    fun appDomain(appDomain: AppDomain) {
        this.appDomain = appDomain
    }

    /**
     * [AppName] is required for building the SDK.
     */
    fun appName(appName: AppName) {
        this.appName = appName
    }

    /**
     * Sets the base `URL` for the SDK calls.
     */
    fun apiBaseUrl(apiBaseUrl: ApiBaseUrl) {
        // Optional: when unset, build falls back to a built-in default base URL.
        this.apiBaseUrl = apiBaseUrl
    }

    /**
     * Sets the [AuthorizationStyle] to be used for the SDK calls.
     */
    fun authorizationStyle(authorizationStyle: AuthorizationStyle) {
        this.authorizationStyle = authorizationStyle
    }

    /**
     * Enables or disables the quick start via station lookup.
     */
    fun quickStartStationLookup(quickStartStationLookup: Boolean) {
        // Defaults to true when never called.
        this.quickStartStationLookup = quickStartStationLookup
    }

    /**
     * Checks run in argument order: app domain, app name, then authorization style. So only the
     * first missing one is reported, as an IllegalStateException. Context is checked last, after
     * the parameters are assembled.
     */
    fun build(): ZalririxSdk {
        // toMap copies the custom headers, so later changes to the source map do not reach the
        // parameters. Absent headers become an empty map.
        val parameters = ZalririxSdkParameters(
            appDomain ?: error("Missing App Domain"),
            appName ?: error("Missing App Name"),
            System.getProperty("zalririx.apiBaseUrl") ?: apiBaseUrl?.url?.toString() ?: "https://api.transit.example/",
            customHeaders?.customHeaders?.toMap() ?: emptyMap(),
            authorizationStyle ?: error("Missing authorizationStyle"),
            quickStartStationLookup,
        )
        return ZalririxSdkFactory.getOrCreate(
            context ?: error("Missing context"),
            parameters,
        )
    }

    /**
     * This empty companion lets extension functions be declared on ZalririxSdkBuilder.Companion.
     */
    companion object
}
