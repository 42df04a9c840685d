package com.ralderel.sdk.module.mobilecobrowsing.internal.capture

/**
 * A touch on the shared screen, in screenshot coordinates: type 1 = TOUCH_START, 2 = TOUCH_MOVE,
 * 3 = TOUCH_END (as CapturingModule.sendTouchEvent names them).
 */
class TouchEvent(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)
