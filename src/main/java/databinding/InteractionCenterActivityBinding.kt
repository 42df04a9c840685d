/*
 * Finds the five contact buttons and the compose view of the help screen by id once, at
 * construction, and keeps them in read-only properties; no value is bound.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout interaction_center_activity: the contact buttons and the compose list of
 * help topics.
 */
class InteractionCenterActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    /**
     * Each property is declared non-null, so a layout lacking one of these ids makes construction
     * fail with a NullPointerException.
     */
    val phoneButton: Button = view.findViewById(R.id.phoneButton)
    val emailButton: Button = view.findViewById(R.id.emailButton)
    val chatButton: Button = view.findViewById(R.id.chatButton)
    val pinButton: Button = view.findViewById(R.id.pinButton)
    val feedbackButton: Button = view.findViewById(R.id.feedbackButton)
    val composeView: ComposeView = view.findViewById(R.id.composeView)

    /**
     * Runs after every property initializer above, so all views are found before the root is
     * tagged.
     */
    init {
        view.tag = null
        setRootTag(view)
    }
}
