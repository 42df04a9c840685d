/*
 * Resumes a suspended settings check with SettingsResult.Satisfied whenever invoked, ignoring the
 * response, which may be null.
 */
package com.patloew.colocation

import com.google.android.gms.location.LocationSettingsResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * Invoke at most once, because resuming the continuation again throws IllegalStateException.
 */
class SettingsResumeCallback(private val cont: CancellableContinuation<SettingsResult>)
    : (LocationSettingsResponse?) -> Unit {

    override fun invoke(locationSettingsResponse: LocationSettingsResponse?) {
        // Resumes the waiting coroutine once the settings request succeeded
        cont.resume(SettingsResult.Satisfied)
    }

}
