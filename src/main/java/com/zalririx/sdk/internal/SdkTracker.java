package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.Tracker;

/**
 * Declares nothing beyond Tracker. It only narrows the type.
 */
public interface SdkTracker extends Tracker {}
