/*
 * Fare categories with lowercase constant names, so valueOf needs lowercase input.
 */
package com.zalririx.sdk.api.services.tracking.domain

enum class FareType {
    full,
    half,
    child,
    youth,
    reduced,
    senior
}
