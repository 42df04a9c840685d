/*
 * Static holders shared by timetable services: one VehicleRouteLoader created when the class
 * loads, plus Koin-injected realtime and reconstruction modules that resolve only when their Lazy
 * value is first read.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

import ch.ubique.viadi.sdk.hafas.ReconstructionModule;
import ch.ubique.viadi.sdk.realtime.RealtimeModule;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

public abstract class TimetableDependencies {
    public static final VehicleRouteLoader fallbackHandler = new VehicleRouteLoader();
    public static final Lazy<RealtimeModule> realtimeModule = KoinJavaComponent.inject(RealtimeModule.class);
    public static final Lazy<ReconstructionModule> reconstructionModule = KoinJavaComponent.inject(ReconstructionModule.class);
}
