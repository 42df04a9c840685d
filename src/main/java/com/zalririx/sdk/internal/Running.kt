/*
 * Payment marker that holds the running tracking service.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl

data class Running(val trackingService: TrackingServiceImpl) : PaymentMarker {}
