/*
 * Suspends until the app-wide startup state reports ready.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.common.AppGlobals

internal suspend fun pendingStartup() {
    AppGlobals.startupState.awaitReady()
}
