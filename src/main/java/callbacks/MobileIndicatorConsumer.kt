/*
 * Takes activity and flag pairs and swaps the presenter's conversation indicator on the
 * presenter's main handler. Every value removes the indicator the presenter holds. A new one is
 * built and shown only when the flag is true and the activity is not finishing. The presenter
 * keeps the new indicator so that the next value can remove it.
 */
package callbacks

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.compose.ImageResource
import app.util3.MobileIndicatorConfigurationStub
import com.ralderel.sdk.core.internal.conversation.ui.ConversationPresenter
import com.ralderel.sdk.core.internal.conversation.ui.MinimizableView
import events.CallEventBus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the minimised conversation indicator over the current activity while the avatar is to be shown,
 * and removes it otherwise; the presenter holds the indicator that is shown.
 */
class MobileIndicatorConsumer(
    val presenter: ConversationPresenter,
    val context: Context,
    val mobileIndicatorObservable: Observable<*>,
) : Consumer<Pair<Activity, Boolean>> {
    override fun accept(value: Pair<Activity, Boolean>) {
        val (activity, active) = value
        presenter.mainHandler.post {
            // Clearing before building means at most one indicator stays attached, even when the
            // same pair arrives twice in a row.
            presenter.avatarComponent?.removeIndicator()
            presenter.avatarComponent = null
            // A finishing activity gets no indicator, so nothing is attached to a window that is
            // closing.
            if (active && !activity.isFinishing) {
                @Suppress("UNCHECKED_CAST")
                val indicator = MinimizableView(
                    context,
                    mobileIndicatorObservable as CallEventBus<MobileIndicatorConfigurationStub>,
                    presenter.infoState,
                    presenter.unreadCountState,
                    mutableStateOf<ImageResource?>(null),
                )
                indicator.show(activity)
                // A false flag leaves this field null until a later true value for a live
                // activity.
                presenter.avatarComponent = indicator
            }
        }
    }
}
