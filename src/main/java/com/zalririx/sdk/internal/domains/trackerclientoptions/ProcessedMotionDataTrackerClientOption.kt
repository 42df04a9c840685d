package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * The tracker records processed motion data.
 */
object ProcessedMotionDataTrackerClientOption : TrackerClientOption(OptionName.PROCESSED_MOTION_DATA)
