package spans

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import ch.mnc.zvv.oneapp.integration.R

/** The terms text as one link in the app's link colour; a tap on it runs [onClick]. */
fun String.getAgbText(context: Context, onClick: () -> Unit): CharSequence {
    val linkColor = ContextCompat.getColor(context, R.color.links)
    val text = SpannableString(this)
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
        }
    }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
