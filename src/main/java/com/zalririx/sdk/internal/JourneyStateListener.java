/*
 * Callback that is handed each JourneyState through onJourneyState.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState;

public interface JourneyStateListener {
	void onJourneyState(JourneyState journeyState);
}
