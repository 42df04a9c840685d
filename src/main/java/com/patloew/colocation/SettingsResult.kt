package com.patloew.colocation

import com.google.android.gms.common.api.ResolvableApiException

/**
 * Outcome of a location settings check. Resolvable carries the exception whose resolution asks the
 * user to change the settings.
 */
sealed class SettingsResult {
    object Satisfied : SettingsResult()

    class Resolvable(val exception: ResolvableApiException) : SettingsResult()

    class NotResolvable(val exception: Exception) : SettingsResult()
}
