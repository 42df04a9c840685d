package com.zalririx.sdk.api.domains

/**
 * A calendar date in ISO 8601 form, e.g. "1990-04-23".
 */
typealias ISO8601Date = String
