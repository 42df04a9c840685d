package app.compose

import com.ralderel.sdk.core.internal.ui.dragabble.DragPositionEvent
import com.ralderel.sdk.module.mobilecobrowsing.internal.CoBrowsingIndicatorController
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.Subject
import modal.ModalViewHandler

/**
 * Holds the compose view of the chat SDK's modal while it is in the window (the web view's modal
 * handler); built with a target and kind 18, it takes the co-browsing indicator's drag positions.
 */
class ModalHolder private constructor(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val shown: Boolean) :
    ModalViewHandler, Consumer<Any> {

    constructor(kind: Int, shown: Boolean) : this(null, kind, shown)

    constructor(target: Any?, kind: Int) : this(target, kind, false)

    /** The modal's compose view while it is added to the window, else null. */
    @JvmField
    var composeView: Any? = null

    override fun accept(value: Any) {
        if (kind == 18) {
            // A dragged indicator keeps the position it was dropped at.
            @Suppress("UNCHECKED_CAST")
            val positions = (target as CoBrowsingIndicatorController).visibilitySubject as Subject<Any?>
            positions.onNext((value as DragPositionEvent).widgetPosition)
        }
    }
}
