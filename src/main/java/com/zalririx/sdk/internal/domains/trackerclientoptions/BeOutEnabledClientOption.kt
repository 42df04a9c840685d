package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * The tracker takes part in the automatic check-out.
 */
object BeOutEnabledClientOption : TrackerClientOption(OptionName.BE_OUT_ENABLED)
