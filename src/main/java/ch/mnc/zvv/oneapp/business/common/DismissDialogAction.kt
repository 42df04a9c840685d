package ch.mnc.zvv.oneapp.business.common

import dialogs.safeDismiss
import kotlin.jvm.internal.Ref
import okhttp3.internal.ws.RealWebSocket

/**
 * Dismisses the captured dialog, or passes the captured reference on to [RealWebSocket]
 */
class DismissDialogAction(
    val elementRef: Ref.ObjectRef<Any?>,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Mode 0 dismisses the dialog held in elementRef and ignores null. Other modes pass the
        // reference to RealWebSocket.c and return its result.
        return when (mode) {
            0 -> {
                (elementRef.element as androidx.appcompat.app.m_2?)?.safeDismiss()
                Unit
            }
            else -> RealWebSocket.c(elementRef)
        }
    }
}
