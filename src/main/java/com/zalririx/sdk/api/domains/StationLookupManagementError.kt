package com.zalririx.sdk.api.domains

/**
 * Why station lookup could not be switched.
 */
sealed interface StationLookupManagementError {
    object StationLookupProhibitedDuringTracking : StationLookupManagementError
}
