package callbacks

import io.reactivex.rxjava3.functions.Action

/**
 * The end of one of the client's shared streams (kind 2: call actions, 3: open-conversation
 * requests); they end only when the SDK shuts down, and the client has nothing left to do then.
 */
class CompleteAction(private val kind: Int) : Action {
    override fun run() {}
}
