package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * No check-out warning is shown for the tracker.
 */
object CheckoutWarningIgnoredTrackerClientOption : TrackerClientOption(OptionName.CHECKOUT_WARNING_IGNORED)
