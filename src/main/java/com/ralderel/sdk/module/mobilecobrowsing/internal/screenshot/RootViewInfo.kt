/*
 * Pairs a root view with its optional window layout params and records the view's screen position
 * once, when the object is built.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.view.View
import android.view.WindowManager

class RootViewInfo(val view: View, val layoutParams: WindowManager.LayoutParams?) {
    
    val screenX: Int
    val screenY: Int
    
    init {
        val viewPos = IntArray(2)
        view.getLocationOnScreen(viewPos)
        screenX = viewPos[0]
        screenY = viewPos[1]
    }
}
