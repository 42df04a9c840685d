package com.zalririx.sdk.internal

import android.content.Context
import retrofit2.Retrofit

/**
 * The module's builders for the API clients and services that SdkComponent's providers ask it
 * for; each call builds a new instance.
 */
internal fun SdkServiceModule.createTrackerApi(retrofit: Retrofit): TrackerApiClient = TrackerApiClient(retrofit)

internal fun SdkServiceModule.authorizedApi(retrofit: Retrofit): AuthorizedServiceHolder = AuthorizedServiceHolder(retrofit)

internal fun SdkServiceModule.provideCustomerCareProvider(repository: CustomerCareRepository): CustomerCareProviderImpl =
    CustomerCareProviderImpl(repository)

internal fun SdkServiceModule.bluetoothDataCollector(context: Context, serverClock: ServerClock): BluetoothStatusMonitor =
    BluetoothStatusMonitor(context, serverClock)
