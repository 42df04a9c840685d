package com.zalririx.sdk.internal

/**
 * An action queued while the tracking service starts; it runs in the service scope once connected.
 */
internal typealias PaymentMethodStartAction = () -> Any?
