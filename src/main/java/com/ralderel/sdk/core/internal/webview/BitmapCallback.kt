package com.ralderel.sdk.core.internal.webview

import android.graphics.Bitmap
import android.webkit.ValueCallback
import com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.ScreenshotCapture

/**
 * The SDK's value callbacks that hold no state; kind selects the role. 5 and 6 take the results of
 * the scripts that install the service-worker message listeners, which nothing reads. 7 takes a
 * finished screenshot and publishes it on the capture's subject.
 */
class BitmapCallback(val kind: Int) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        when (kind) {
            7 -> ScreenshotCapture.errorSubject.onNext(value as Bitmap)
            else -> Unit
        }
    }
}
