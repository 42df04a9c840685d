/*
 * Accuracy levels, each with a weight: HIGH is 10, BALANCED 5.
 */
package com.zalririx.sdk.internal.domains

enum class PositioningAccuracyLevel(val weight: Int) {
    HIGH(10),
    BALANCED(5),
}
