package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.Logger2
import com.zalririx.sdk.internal.SdkServiceModule
import com.zalririx.sdk.internal.domains.AppDomain

import okhttp3.logging.HttpLoggingInterceptor

import androidx.annotation.Keep as c_2

/**
 * Main access point to the SDK.
 */
interface ZalririxSdk {

    /**
     * Access to the [CompanionManager].
     */
    val companionManager: CompanionManager

    /**
     * [JourneyTracking] is the access point to all functionality related to the journey tracking.
     */
    fun journeyTracking(): JourneyTracking

    /**
     * Returns the provider of historical journey data.
     */
    fun historyProvider(): HistoricalDataProvider

    /**
     * Returns the provider of transit data.
     */
    fun transitDataProvider(): TransitDataProvider

    /**
     * Access to the [CustomerCareProvider].
     */
    val customerCareProvider: CustomerCareProvider

    /**
     * Returns the [BeOutService].
     */
    fun beOutService(): BeOutService

    /**
     * Obtain the [NotReadyResolution]s which prevent the tracking start.
     */
    fun notReadyResolutions(): List<NotReadyResolution>

    /**
     * Disables or enables station lookup.
     *
     * @param enabled set to true for enabling station lookup.
     * @return the [StationLookupManagementError] that refused the change, or null once it is applied.
     */
    fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError?

    /**
     * Allows to set the position resolvable exception listener.
     * @param positionResolvableExceptionListener The listener in charge of handling the user interaction needed for the resolution.
     */
    fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener)

    /**
     * Returns the [Info] provider.
     *
     * @return The [Info] instance.
     */
    fun infoProvider(): Info

    /**
     * Returns the current authorization state of the SDK.
     *
     * @return The current Authorization state
     */
    fun getCurrentAuthState(): AuthState

    /**
     * Registers an authorization listener.
     * Auth state listener is notified when authorization state changes.
     *
     * @param authListener The function to be called on the notification events.
     */
    fun registerAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Unregisters an authorization listener.
     *
     * @param authListener The function to be used for the unregistration.
     */
    fun unregisterAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Allows to handle notification received from remote service.
     *
     * @param data The message data of the remote notification.
     * @return `true` if the notification has been handled.
     */
    fun handleRemoteNotification(data: Map<String, String>): Boolean

    /**
     * Allows to handle the change of [AppDomain] for the current context.
     *
     * @param appDomain The [AppDomain] to use to build the future calls.
     */
    @Throws(IllegalStateException::class)
    fun setDomainConfig(appDomain: AppDomain)

    /**
     * Tears down the SDK.
     *
     */
    @Throws(IllegalStateException::class)
    suspend fun tearDown()

    /**
     * Logs out the user.
     *
     */
    @Throws(IllegalStateException::class)
    fun logout()

    /**
     * Returns the application's device id
     * @return The device id
     */
    fun getDeviceId(): String

    /**
     *
     * Provide the [OpenIDConnectMigrationSupport] instance that must be used to migrate
     * existing credentials to OIDC.
     */
    fun getOpenIDConnectMigrationSupport(): OpenIDConnectMigrationSupport

    /**
     * Returns the [ZalririxApiRequestBuilder] of this SDK instance.
     */
    fun getRequestBuilder(): ZalririxApiRequestBuilder

    /**
     * Returns the version of the SDK.
     */
    @c_2
    fun getVersion(): String

    /**
     * Utility function for dumping basic information about the current state of the SDK into a string.
     *
     * @return [String] containing unstructured debug data about the SDK.
     */
    fun toDebugString(): String

    companion object {

        /**
         * Enables or disables logging of the SDK internals
         */
        @JvmStatic
        fun setLoggingEnabled(enabled: Boolean) {
            // The Logger2 flag and the HTTP log level are set together, so SDK logs and network
            // logs switch on and off as one.
            Logger2.enabled = enabled

            // BODY makes OkHttp log full request and response headers and bodies; NONE logs
            // nothing at all.
            val logLevel = when(enabled) {
                true -> HttpLoggingInterceptor.Level.BODY
                else -> HttpLoggingInterceptor.Level.NONE
            }

            // Changes the level in place on the interceptor held by SdkServiceModule, without
            // rebuilding the SDK.
            SdkServiceModule.loggingInterceptor.setLevel(logLevel)
        }

        /**
         * Accessing the instance of the SDK. In order to create SDK, a [ZalririxSdkBuilder] can be
         * created.
         */
        @JvmStatic
        fun getInstance(): ZalririxSdk = checkNotNull(ZalririxSdkFactory.instance) { "The SDK is not built yet" }

        /**
         * Returned as a fixed string; versionName below derives from it.
         */
        @JvmStatic
        val versionNumber: String
            get() = "36.1.0"

        /**
         * Built on every access, e.g. "TransitSDK/36.1.0" for versionNumber "36.1.0".
         */
        @JvmStatic
        val versionName: String
            get() = "TransitSDK/${Companion.versionNumber}"
    }
}
