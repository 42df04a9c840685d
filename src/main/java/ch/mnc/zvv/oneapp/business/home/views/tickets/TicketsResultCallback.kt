package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.webkit.ValueCallback
import com.ralderel.sdk.core.internal.utils.RalderelLogger

/**
 * The answer of a script that the chat web view ran. Kind 4 follows setting document.hidden and
 * logs the value that was set; other kinds only log the answer.
 */
class TicketsResultCallback(private val owner: Any, private val value: Any?, private val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        val tag = owner.javaClass.simpleName
        if (kind == 4) {
            RalderelLogger.debug(tag, "did set webViewJsDocumentHidden value: $value")
        } else {
            RalderelLogger.debug(tag, "script answered: $result")
        }
    }
}
