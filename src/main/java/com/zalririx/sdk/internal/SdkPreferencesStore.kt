/*
 * Marker3 implementation holding SharedPreferences and a dispatcher provider, with no members of
 * its own.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences

internal class SdkPreferencesStore(
    val sharedPreferences: SharedPreferences,
    val dispatcherProvider: DispatcherProvider,
) : Marker3
