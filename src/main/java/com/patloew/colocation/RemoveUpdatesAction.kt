/*
 * Runs when the updates channel closes: it unregisters the forwarding callback from the fused
 * client, then clears its delegate.
 */
package com.patloew.colocation

internal class RemoveUpdatesAction(
        private val helper: FusedLocationHelper,
        private val callback: ForwardingLocationCallback) : ()->Unit {

    override fun invoke() {
        helper.locationProvider.value.removeLocationUpdates(callback)
        callback.delegate = null
    }
}
