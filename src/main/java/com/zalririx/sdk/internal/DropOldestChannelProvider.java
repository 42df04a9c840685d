/*
 * Supplies a new MutableSharedFlow on every get, which is used as an event channel that never
 * blocks emitters.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class DropOldestChannelProvider implements ScopedProvided {
	public final SdkServiceModule owner;

	public DropOldestChannelProvider(SdkServiceModule sdkServiceModule) {
		this.owner = sdkServiceModule;
	}

	@Override
	public final Object get() {
		// There is no replay and the buffer holds 16 values. When it is full, an emit drops the
		// oldest value instead of suspending, so a 17th pending value evicts the first.
		return SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
	}
}
