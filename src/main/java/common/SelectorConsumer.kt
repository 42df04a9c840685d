package common

import app.util3.MobileIndicatorConfigurationStub
import com.ralderel.sdk.core.internal.conversation.ui.ConversationPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * One consumer for the conversation presenter's streams; kind picks the work. Kind 16: the drop zone
 * takes the indicator configuration.
 */
class SelectorConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            16 -> {
                val presenter = target as ConversationPresenter
                presenter.mainHandler.post {
                    presenter.overlayController.cancelView.config = value as MobileIndicatorConfigurationStub
                    presenter.overlayController.cancelView.refresh()
                }
            }
        }
    }
}
