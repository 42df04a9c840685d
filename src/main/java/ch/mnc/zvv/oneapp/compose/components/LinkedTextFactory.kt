/*
 * Creates, for a given Context, a DetachAwareFrameLayout holding an inflated text view that shows
 * the spannable text with the chosen color, alignment and optional link handling; the binding is
 * kept in the layout's state.
 */
package ch.mnc.zvv.oneapp.compose.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.SingleTextBinding
import app.ui.support.UiHelpers

class LinkedTextFactory(val text: SpannableStringBuilder, val linksClickable: Boolean, val textColor: Int, val textAlignment: Int) : Function1<Any?, Any?> {


    override fun invoke(p1: Any?): Any? {
        val context = p1 as Context
        return DetachAwareFrameLayout(context, null, 0).apply {
            // Inflated with attachToParent false and then added by hand, so the root is added
            // exactly once.
            state = DataBindingUtil.inflate<SingleTextBinding>(UiHelpers.getLayoutInflater(this), R.layout.view_spannable_text, this, false)
            addView(this.state!!.root)
            // textColor is a color resource id; an unknown id makes getColor throw.
            val color = context.getColor(textColor)
            if (linksClickable) {
                this.state?.label?.movementMethod = LinkMovementMethod.getInstance()
            }
            this.state?.label?.text = text
            this.state?.label?.setTextColor(color)
            this.state?.label?.textAlignment = this@LinkedTextFactory.textAlignment
        }
    }
}
