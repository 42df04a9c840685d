package modules

import app.ralderel.overlay.FloatingUi
import events.ModeEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import status.ModuleStatus

/**
 * The chat SDK's modules as its web view controller sees them: the floating chat UI and whether it
 * shows, the UI module, co-browsing's state, the mode and the modules' busy status.
 */
class UnbluModules(
    @JvmField val ralderelView: FloatingUi,
    @JvmField val ui: ModuleSlot,
    @JvmField val cobrowsing: CobrowsingSlot,
    @JvmField val modules: StatusSlot,
) {
    /** The floating UI's visibility; the same object as [ralderelView]. */
    val visibility: FloatingUi get() = ralderelView
    val uiModel: FloatingUi get() = ralderelView

    @JvmField
    val modeChanges: PublishSubject<ModeEvent> = PublishSubject.create()

    /** Emits when the web view is first added to the floating UI's container. */
    @JvmField
    val webViewAdded: PublishSubject<Boolean> = PublishSubject.create()

    fun notifyWebViewAdded(modal: Boolean) {
        webViewAdded.onNext(modal)
    }

    /** Holds the SDK's UI module once it is registered. */
    class ModuleSlot {
        @JvmField
        var module: Any? = null
    }

    /** Co-browsing's state; empty while no co-browsing session runs. */
    class CobrowsingSlot {
        @JvmField
        val state: BehaviorSubject<java.util.Optional<Any>> = BehaviorSubject.createDefault(java.util.Optional.empty())
    }

    class StatusSlot(@JvmField val status: ModuleStatus)
}
