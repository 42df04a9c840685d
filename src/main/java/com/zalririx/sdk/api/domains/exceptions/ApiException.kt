package com.zalririx.sdk.api.domains.exceptions

import com.zalririx.sdk.internal.ApiException2

/**
 * The exception that a failed call to the SDK's server gives, with its error code.
 */
internal typealias ApiException = ApiException2
