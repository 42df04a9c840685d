package com.zalririx.sdk.internal

/**
 * A complex number: its real and imaginary parts.
 */
internal data class Complex(val re: Double, val im: Double)
