package app.call

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The client's steps, chosen by kind: 0 hands an open-conversation request to conversationSubject,
 * 1 a call action to callSubject; 3 maps the page's current conversation to whether one is open,
 * 4 passes that on, and 5 shows the floating UI while a conversation is open.
 */
class ClientAction(private val client: RalderelClient, private val kind: Int) : Consumer<Any>, Function<Any, Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> client.conversationSubject.onNext(value)
            1 -> client.callSubject.onNext(value)
            else -> client.setVisible(value as Boolean)
        }
    }

    override fun apply(value: Any): Any = when (kind) {
        3 -> (value as Optional<*>).isPresent
        else -> value as Boolean
    }
}
