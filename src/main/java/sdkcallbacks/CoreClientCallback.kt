package sdkcallbacks

import android.app.Activity
import app.call.RalderelClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import state.InitializationState
import java.util.Optional

/**
 * The chat client's ends of its start pipelines, chosen by kind: 0 the running state, 1 and 2 the
 * web view's UI states, 3 the page's events, 4 the initialization states, 5 the resumed activity.
 */
class CoreClientCallback(private val client: RalderelClient, private val kind: Int) :
    Consumer<Any>, Function<Any, ObservableSource<Any>> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> client.readySubject.onNext(true)
            2 -> client.overlaySubject.onNext(Optional.of(t))
            3 -> client.conversationSubject.onNext(t)
            4 -> client.initSubject.onNext((t as InitializationState).phase)
            5 -> client.webViewController?.activity = t as Activity
            else -> throw IllegalStateException("Unexpected value: $kind")
        }
    }

    override fun apply(t: Any): ObservableSource<Any> = when (kind) {
        1 -> Observable.just(t)
        else -> throw IllegalStateException("Unexpected value: $kind")
    }
}
