/*
 * Persists SDK parameters in SharedPreferences under fixed string keys. save writes each field,
 * JSON-encoding the headers and authorization style with SerializationModules.defaultJson. load
 * reads them back, using defaults for every value except the authorization style. Because that
 * style is required, load fails until save has run once. Any exception during load wipes every
 * entry in this SharedPreferences before the exception is rethrown.
 */
package com.zalririx.sdk.internal.domains

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.AuthorizationStyleSerializer
import com.zalririx.sdk.internal.SerializationModules
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class SharedPreferencesZalririxSdkParametersStorage(
    private val sharedPreferences: SharedPreferences
) : ZalririxSdkParametersStorage {

    /**
     * Missing keys fall back to the default server URL, an empty app domain and name passed to the
     * of factories, CustomHeaders() and true for quick-start lookup.
     */
    override fun load(): ZalririxSdkParameters {
        try {
            val zalririxServerUrl = sharedPreferences.getString(
                ZALRIRIX_SDK_API_URL,
                null
            ) ?: "https://api.sdk.example/"

            val appDomain = AppDomain.of(
                sharedPreferences.getString(
                    ZALRIRIX_APP_DOMAIN,
                    ""
                ) ?: ""
            )

            val appName = AppName.of(
                sharedPreferences.getString(
                    ZALRIRIX_APP_NAME,
                    ""
                ) ?: ""
            )

            // Headers are stored as a JSON-encoded CustomHeaders wrapper; malformed JSON throws
            // here and triggers the reset in the catch.
            val customHeaders = sharedPreferences.getString(
                ZALRIRIX_SDK_CUSTOM_HEADERS,
                null
            )?.let { SerializationModules.defaultJson.decodeFromString<CustomHeaders?>(it) } ?: CustomHeaders()

            // There is no fallback here, so a missing key throws IllegalStateException and clears
            // all preferences.
            val authorizationStyle = sharedPreferences.getString(
                ZALRIRIX_SDK_AUTHENTICATION_STYLE,
                null
            )?.let { SerializationModules.defaultJson.decodeFromString(AuthorizationStyleSerializer, it) }
                ?: throw IllegalStateException("No authentication style found")

            val quickStartStationLookup = sharedPreferences.getBoolean(
                ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP,
                true
            )

            return ZalririxSdkParameters(
                appDomain = appDomain,
                appName = appName,
                zalririxServerUrl = zalririxServerUrl,
                customHeaders = customHeaders.customHeaders,
                authorizationStyle = authorizationStyle,
                quickStartStationLookup = quickStartStationLookup,
            )
        } catch (exception: Exception) {
            // commit() clears synchronously, so the data is gone before the exception propagates;
            // the next load then fails again on the missing authorization style.
            sharedPreferences.edit().clear().commit()
            throw exception
        }
    }

    override fun save(parameters: ZalririxSdkParameters) {
        // The androidx edit block applies changes asynchronously by default, unlike the commit()
        // used on failure.
        sharedPreferences.edit {
            putString(ZALRIRIX_APP_NAME, parameters.appName.value)
            putString(ZALRIRIX_APP_DOMAIN, parameters.appDomain.value)
            putString(ZALRIRIX_SDK_API_URL, parameters.zalririxServerUrl)
            // For a RotatingAuthorizationStyle, the headers of its initial token are stored in
            // place of parameters.customHeaders, so load later returns those.
            val rawHeaders = when (val authorizationStyle = parameters.authorizationStyle) {
                is RotatingAuthorizationStyle -> authorizationStyle.initialTokenAndHeaders.headers
                else -> parameters.customHeaders
            }
            val customHeaders = CustomHeaders(rawHeaders)
            putString(ZALRIRIX_SDK_CUSTOM_HEADERS, SerializationModules.defaultJson.encodeToString(customHeaders))
            putString(
                ZALRIRIX_SDK_AUTHENTICATION_STYLE,
                SerializationModules.defaultJson.encodeToString(AuthorizationStyleSerializer, parameters.authorizationStyle)
            )
            putBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, parameters.quickStartStationLookup)
        }
    }

    companion object {
        const val ZALRIRIX_APP_NAME: String = "ZALRIRIX_SDK_APP_NAME"
        const val ZALRIRIX_APP_DOMAIN: String = "ZALRIRIX_SDK_APP_DOMAIN"
        const val ZALRIRIX_SDK_API_URL: String = "ZALRIRIX_SDK_API_URL"
        const val ZALRIRIX_SDK_CUSTOM_HEADERS: String = "ZALRIRIX_SDK_CUSTOM_HEADERS"
        const val ZALRIRIX_SDK_AUTHENTICATION_STYLE: String = "ZALRIRIX_SDK_AUTHENTICATION_STYLE"
        const val ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP: String = "ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP"
    }
}
