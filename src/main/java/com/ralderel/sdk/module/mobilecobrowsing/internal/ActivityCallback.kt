/*
 * Hands each activity it receives, null included, to its marker controller's activity field.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity

class ActivityCallback(private val owner: MarkerOverlayController) : (Activity?) -> Unit {

    override fun invoke(activity: Activity?) {
        owner.activity = activity
    }
}
