/*
 * Runs one of five deferred actions on an untyped target, chosen by the integer task id given at
 * construction. Each branch casts the target to the type it needs, so a target of the wrong type
 * fails with ClassCastException when run() is called. The branches share no state: one updates
 * city-selection values on a ticket view model, one starts a coroutine on a dialog, one injects
 * script into a WebView, and two detach views from a window manager.
 */
package androidx.activity

import android.app.Activity
import android.view.WindowManager
import android.webkit.WebView

import androidx.lifecycle.lifecycleScope

import ch.mnc.zvv.oneapp.business.tickets.NovaCityOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.SelectionCollectionCoroutine
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog

import kotlinx.coroutines.launch

/** Runs one of several deferred actions on [target], selected by [taskId]. */
class m_2(@JvmField val target: Any?, @JvmField val taskId: Int) : Runnable {

    /**
     * An unknown task id reaches the else branch and throws IllegalArgumentException rather than
     * doing nothing.
     */
    override fun run() {
        when (taskId) {
            // If either city becomes or stays selected, confirmationEvent is emitted at the end of
            // this branch.
            13 -> {
                val a = target as NovaCityOfferViewModel
                // The order of these two checks matters, because the second one reads the end flag
                // that the first may have just set. For example, with start true,
                // hasCityEndAutoSelected true and hasCityStartAutoSelected true, end becomes true
                // and start stays true.
                if (a.startCitySelected.value == true) {
                    val selection = a.selectionLiveData.value
                    if (selection != null && selection.hasCityEndAutoSelected) {
                        a.endCitySelected.value = true
                    }
                }
                if (a.endCitySelected.value == true) {
                    val selection = a.selectionLiveData.value
                    if (selection != null && selection.hasCityStartAutoSelected) {
                        a.startCitySelected.value = true
                    }
                }
                // extraTicketNecessary is left unchanged when there is no selection or
                // selectedOffers is null.
                a.selectionLiveData.value?.let { b ->
                    b.selectedOffers?.let { b ->
                        a.extraTicketNecessary.value = if (b.isNotEmpty()) {
                            run {
                                var result = true
                                if (!b.isEmpty()) {
                                    for (element in b) {
                                        if (element.autoExtensionExtraTicketNotNecessary == true) {
                                            result = false
                                            break
                                        }
                                    }
                                }
                                result
                            }
                        } else {
                            run {
                                // When no offers are selected, the nova offers of all city offers
                                // are checked instead, and an empty list yields true.
                                val novaOffers = a.getCityOffers().flatMap { it.novaOffers }
                                var result = true
                                if (!novaOffers.isEmpty()) {
                                    for (element in novaOffers) {
                                        if (true == element.autoExtensionExtraTicketNotNecessary) {
                                            result = false
                                            break
                                        }
                                    }
                                }
                                result
                            }
                        }
                    }
                }
                if (a.startCitySelected.value == true || a.endCitySelected.value == true) {
                    a.confirmationEvent.emit()
                }
            }
            // The coroutine runs in the dialog's lifecycleScope, so it is cancelled when the
            // dialog's lifecycle is destroyed.
            15 -> {
                val dialog = target as TicketsDialog
                dialog.lifecycleScope.launch(block = SelectionCollectionCoroutine(dialog))
            }
            // The script creates a MessageChannel whose port1 passes each message's data.type to
            // window.androidApp.updateServiceWorkerState.
            24 -> {
                (target as WebView).evaluateJavascript("\n                    const initalMessageChannel = new MessageChannel();\n                        initalMessageChannel.port1.onmessage = (event) => {\n                        console.log(\"AH Native: receive\",event);\n                        window.androidApp.updateServiceWorkerState(event.data.type);\n                    };\n                    console.log(\"AH Native: initalMessageChannel init\");\n                ", com.ralderel.sdk.core.internal.webview.BitmapCallback(6) as android.webkit.ValueCallback<String>)
            }
            25 -> {
                val indicator = target as android.view.View
                try {
                    // "window" is the Context.WINDOW_SERVICE name, and removeViewImmediate
                    // detaches the view synchronously.
                    val systemService = indicator.context.getSystemService("window")
                    (systemService as WindowManager).removeViewImmediate(indicator)
                } catch (e: IllegalArgumentException) {
                    // The window manager throws IllegalArgumentException for a view that is not
                    // attached, so a second removal is only logged and does not crash.
                    com.ralderel.sdk.core.internal.utils.RalderelLogger.logWarning("Ralderel Cobrowsing", "coBrowsingIndicator was already disposed")
                }
            }
            26 -> {
                val touchHelper = target as com.ralderel.sdk.module.mobilecobrowsing.internal.TouchInterceptor
                val touchView = touchHelper.touchDummyView
                // Removal is tried only through an Activity's window manager. Each of the three
                // caught failures is logged in the same way, and none of them is rethrown.
                if (touchView != null) {
                    if (touchView.context is Activity) {
                        try {
                            (touchView.context as Activity).windowManager.removeView(touchView)
                        } catch (e: WindowManager.BadTokenException) {
                            com.ralderel.sdk.core.internal.utils.RalderelLogger.logWarningWithThrowable("t", "Could not detach touchDummyView from activity.", e)
                        } catch (e: IllegalStateException) {
                            com.ralderel.sdk.core.internal.utils.RalderelLogger.logWarningWithThrowable("t", "Could not detach touchDummyView from activity.", e)
                        } catch (e: IllegalArgumentException) {
                            com.ralderel.sdk.core.internal.utils.RalderelLogger.logWarningWithThrowable("t", "Could not detach touchDummyView from activity.", e)
                        }
                    }
                    // The reference is cleared even if removal failed or the context was not an
                    // Activity, so removal through touchDummyView is not retried.
                    touchHelper.touchDummyView = null
                }
            }
            else -> throw IllegalArgumentException("m_2 has no task $taskId")
        }
    }
}
