package callbacks

import android.app.Activity
import com.ralderel.sdk.core.internal.conversation.ui.ConversationPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Pairs the current activity with each value of whether the conversation's avatar is to be shown. */
class AvatarActiveMapper(val presenter: ConversationPresenter, val avatarActiveObservable: Observable<*>) :
    Function<Activity, ObservableSource<Pair<Activity, Boolean>>> {
    override fun apply(activity: Activity): ObservableSource<Pair<Activity, Boolean>> =
        avatarActiveObservable.map { Pair(activity, it == true) }
}
