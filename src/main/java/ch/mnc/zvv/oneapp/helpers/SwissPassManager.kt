package ch.mnc.zvv.oneapp.helpers

/**
 * The login session under the name that the start of a login from the onboarding uses.
 */
typealias SwissPassManager = SwissPassSession

/**
 * The analytics events under the name that the map and chat screens use.
 */
typealias AnalyticsHelper = AnalyticsTracker
