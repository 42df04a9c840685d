/*
 * Styles a span of text as a bold link with no underline, in a colour taken from a resource, and
 * reports taps to an optional callback with a fixed integer argument.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(val callback: ((link: Int) -> Unit)?, val context: Context, val colorRes: Int, val callbackArgument: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null callback makes a tap do nothing; the argument is always the one fixed at
        // construction.
        callback?.invoke(callbackArgument);
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base styling runs first, so the three lines after it override its underline and
        // colour.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = context.getColor(colorRes)
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }
}
