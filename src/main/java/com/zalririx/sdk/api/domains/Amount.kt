/*
 * Holds an Int amount together with a currency given as a plain String.
 */
package com.zalririx.sdk.api.domains

data class Amount(val value: Int, val currency: String)
