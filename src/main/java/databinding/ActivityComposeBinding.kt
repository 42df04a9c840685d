/*
 * Binds the inflated activity_compose root, finds its ComposeView once and marks the root as
 * belonging to this binding. It has no variables or expressions, so every binding hook does
 * nothing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout activity_compose: the action bar row and one ComposeView that holds the
 * screen.
 */
class ActivityComposeBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val composeView: ComposeView = view.findViewById(R.id.composeView)

    init {
        // The tag is cleared before setRootTag, so the root carries only this binding's tag.
        view.tag = null
        setRootTag(view)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /**
         * Inflates with no parent and without attaching the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityComposeBinding =
            ActivityComposeBinding(inflater.inflate(R.layout.activity_compose, null, false))
    }
}
