package androidx.fragment.app

import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * R8 name of a Runnable of the app's own code, merged into this package; [kind] picks what it runs.
 * Kind 8: runs the script [b] in the web view [a] and hands its result to the callback [c].
 */
class b_2(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (a as WebView).evaluateJavascript(b as String, c as ValueCallback<String>?)
        }
    }
}
