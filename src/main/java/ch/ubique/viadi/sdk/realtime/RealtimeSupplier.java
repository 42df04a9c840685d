/*
 * A Function0 that asks RealtimeModule for a realtime repository on every invoke, passing the
 * stored sdk, module and websocket wrapper. Nothing is cached here, so each invoke calls the
 * chosen factory again.
 */
package ch.ubique.viadi.sdk.realtime;

import ch.ubique.viadi.sdk.core.ViadiSdk;
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a repository from the module; kind 0 selects the geofenced one.
 */
public final class RealtimeSupplier implements Function0 {
	public final int kind;
	public final ViadiSdk sdk;
	public final RealtimeModule module;
	public final WebSocketListenerWrapper wrapper;

	public RealtimeSupplier(
			ViadiSdk sdk, RealtimeModule module,
			WebSocketListenerWrapper wrapper, int kind
	) {
		this.kind = kind;
		this.sdk = sdk;
		this.module = module;
		this.wrapper = wrapper;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return RealtimeModule.createGeofencedRepository(sdk, module, wrapper);
			// Every nonzero kind, negative values included, falls through to the vehicle-specific
			// repository.
			default:
				return RealtimeModule.createVehicleSpecificRepository(sdk, module, wrapper);
		}
	}
}
