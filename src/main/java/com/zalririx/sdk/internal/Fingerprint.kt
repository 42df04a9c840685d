/*
 * Holds one named fingerprint entry whose value may be null.
 */
package com.zalririx.sdk.internal

internal data class Fingerprint(
    val name: String,
    val value: String?
)
