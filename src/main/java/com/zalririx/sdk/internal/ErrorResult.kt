/*
 * Holds the failed actions as a PaymentMarker, and toString prints them under the label Error.
 */
package com.zalririx.sdk.internal

data class ErrorResult(val failedActions: List<Action<*>>) : PaymentMarker {
    override fun toString(): String {
        return "Error(failedActions=$failedActions)"
    }
}
