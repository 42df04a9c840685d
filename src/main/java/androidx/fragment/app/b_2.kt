package androidx.fragment.app

import android.app.Activity
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * R8 name of a Runnable of the app's own code, merged into this package; [kind] picks what it runs.
 * Kind 8: runs the script [b] in the web view [a] and hands its result to the callback [c].
 * Kind 9: shows the chat's web view [a] over the whole of the activity [b] (the modal mode; [c] is the
 * conversation view's snapshot).
 */
class b_2(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (a as WebView).evaluateJavascript(b as String, c as ValueCallback<String>?)
            9 -> {
                val webView = a as WebView
                (webView.parent as? ViewGroup)?.removeView(webView)
                (b as Activity).addContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }
}
