/*
 * Resolves the realtime module lazily through Koin and builds a geofenced, extrapolated realtime
 * vehicle stream from it.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.ubique.viadi.sdk.realtime.GeofencedRealtimeStream
import org.koin.java.KoinJavaComponent
import ch.ubique.viadi.sdk.realtime.RealtimeModule
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle

/**
 * Holds the injected realtime module and its geofenced extrapolated realtime stream.
 */
class RealtimeStreamHolder {
    val realtimeModule: Lazy<RealtimeModule> = KoinJavaComponent.inject(RealtimeModule::class.java)
    /**
     * Reading realtimeModule.value here resolves the module when the holder is constructed.
     */
    val geofencedStream: GeofencedRealtimeStream<RealtimeVehicle> = realtimeModule.value.geofencedExtrapolatedRealtimeUpdates(
        700L
    )
}
