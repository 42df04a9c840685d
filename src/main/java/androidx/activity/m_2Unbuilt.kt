package androidx.activity

import android.app.Activity
import android.view.WindowManager
import android.webkit.WebView

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeDrawerFragment
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import ch.mnc.zvv.oneapp.business.livechat.ChatLauncher
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.tickets.NovaCityOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.SelectionCollectionCoroutine
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog

import kotlinx.coroutines.launch

/** The tasks of m_2 that no caller builds, as they stood (7, 12, 14, 21 to 23 and the chat SDK modal's, which takes any other task). Left out as code that nothing calls. */
class m_2Unbuilt(@JvmField val target: Any?, @JvmField val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            7 -> {
                (target as DispatchingAction).invoke()
            }
            12 -> {
                ChatLauncher.start(target as SplashActivity)
            }
            14 -> if ((target as TicketFragment).isAdded) {
                ((target as TicketFragment).activity as? BaseActivity)?.let {
                    (it.homeDrawer.value as HomeDrawerFragment).dismissAllowingStateLoss()
                }
            }
            21 -> {
                (target as com.ralderel.sdk.core.internal.conversation.ui.OverlayController).dragState.isDragging = true
            }
            22 -> {
                (target as com.ralderel.sdk.core.internal.conversation.ui.f_2).invoke()
            }
            23 -> {
                val component = target as com.ralderel.sdk.core.internal.conversation.ui.k_2
                val attachedView = component.d
                // The view is detached only while attached to a window; otherwise d and the
                // subscription are left unchanged.
                if (attachedView != null && attachedView.isAttachedToWindow) {
                    component.d!!.a()
                    val subscription = component.i
                    if (subscription != null) {
                        na.a_2.b(subscription)
                    }
                    component.d = null
                }
            }
            else -> {
                val controller = (target as androidx.appcompat.app.h0_2).b as h9.n_2
                val webView = controller.e.i
                // The overlay and the callback are removed only in state d0.a. e.b() runs in every
                // state.
                if (webView.uiState == com.ralderel.sdk.core.internal.webview.d0.a) {
                    val overlay = webView.a as ca.e_2
                    val context = webView.context
                    // removeView is called only when an overlay view exists.
                    if (overlay.b as ComposeView? != null) {
                        (context.getSystemService("window") as WindowManager).removeView(overlay.b as ComposeView)
                    }
                    val callback: y_2? = r3.a_2.a
                    callback?.remove()
                }
                controller.e.b()
            }
        }
    }
}
