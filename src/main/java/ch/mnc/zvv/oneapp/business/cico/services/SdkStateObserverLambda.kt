/*
 * Forwards every SDK state that journey tracking emits to CicoTrackingService.onSdkState,
 * suspending until collection ends.
 */
package ch.mnc.zvv.oneapp.business.cico.services

suspend fun SdkStateObserverLambda(
    cicoStateManager: CicoTrackingService
) {
    cicoStateManager.cicoService.journeyTracking().sdkState().collect { sdkState ->
        cicoStateManager.onSdkState(sdkState)
    }
}
