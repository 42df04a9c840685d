package com.zalririx.sdk.internal

/**
 * The client of the tariff calls.
 */
internal interface TariffMarkerInterface
