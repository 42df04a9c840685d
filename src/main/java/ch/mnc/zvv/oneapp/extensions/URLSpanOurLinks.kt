/*
 * A URLSpan that draws its text bold, without underline, in the links color. These settings
 * replace the defaults that super.updateDrawState applies first.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan

import ch.mnc.zvv.oneapp.integration.R

public class URLSpanOurLinks(url: String?, context: Context) : URLSpan(url) {
    private val context: Context
    init {
        this.context = context
    }

    public override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = context.getColor(R.color.links)
        ds.typeface = Typeface.create(ds.typeface, android.graphics.Typeface.BOLD)
    }
}
