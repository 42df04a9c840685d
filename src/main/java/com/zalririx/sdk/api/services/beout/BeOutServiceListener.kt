/*
 * A single-method interface, so a Kotlin lambda can receive each be-out transition.
 */
package com.zalririx.sdk.api.services.beout

fun interface BeOutServiceListener {
    fun handleTransition(transition: BeOutTransition)
}
