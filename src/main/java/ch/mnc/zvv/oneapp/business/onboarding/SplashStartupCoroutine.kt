/*
 * Suspend wrapper that runs the splash activity's fetchLocation.
 */
package ch.mnc.zvv.oneapp.business.onboarding

internal suspend fun SplashActivity.startupFetchLocation() {
    fetchLocation()
}
