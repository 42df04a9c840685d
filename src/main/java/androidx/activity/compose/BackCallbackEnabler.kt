/*
 * Invoking it sets the back callback's enabled flag to the captured value.
 */
package androidx.activity.compose

class BackCallbackEnabler(
    private val backCallback: BackHandlerCallback,
    private val enabled: Boolean
) : Function0<Unit> {
    override fun invoke() {
        backCallback.isEnabled = enabled
    }
}
