package androidx.work.impl.constraints

/**
 * The app's click actions that R8 placed here: each kind (the submenu, submit, close, login, signup,
 * card and clickable-row actions) runs the action it wraps; a null action (such as a card without a
 * submenu) does nothing.
 */
class ClickAction(private val kind: Int, private val action: Function0<*>?) : () -> Unit {

    override fun invoke() {
        action?.invoke()
    }
}
