package com.zalririx.sdk.internal

/**
 * An action queued while the tracking service starts; it runs in the service scope once connected.
 */
internal typealias PaymentMethodStartAction = () -> Any?

/**
 * An action of the tracking state machine, as a failed start keeps it.
 */
typealias Action<T> = () -> T
