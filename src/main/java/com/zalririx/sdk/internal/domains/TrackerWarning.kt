/*
 * Kinds of tracker warning, kept as plain constants without serial names.
 */
package com.zalririx.sdk.internal.domains

internal enum class TrackerWarning {
    CHECKOUT_WARNING,

    @Suppress("unused")
    TIMEOUT,
}
