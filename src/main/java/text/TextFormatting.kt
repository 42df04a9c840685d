/*
 * Cuts the BB tags out of the text and copies the text between them into a builder. Each open tag
 * waits in a map by its letter, with its output position and address, until a close of the same
 * letter sets the span. Links get a ClickableSpan from link.
 */
package text

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import ch.mnc.zvv.oneapp.integration.R

/**
 * Texts with BB tags: [b]bold[/b], [i]italic[/i], [u]underlined[/u] and links, [a]text[/a] or
 * [a=address]text[/a]. A link calls onLinkClick with its address (or its text when it has none);
 * without onLinkClick an address opens in the browser.
 */
object TextFormatting {

    /**
     * Group 1 is the slash of a closing tag, group 2 the letter and group 3 the text after = up to
     * the bracket; brackets with any other letter stay in the text.
     */
    private val TAG = Regex("""\[(/?)([abiu])(?:=([^\]]*))?]""")

    @JvmStatic
    @JvmOverloads
    fun parseBbTagsWithDefaults(text: CharSequence, context: Context, onLinkClick: ((String) -> Unit)? = null, mask: Int = 0): SpannableStringBuilder {
        val out = SpannableStringBuilder()
        // The map is keyed by letter, so an inner tag of the same letter replaces the outer one's
        // start, and the outer close then finds nothing.
        val open = HashMap<String, Pair<Int, String?>>()
        var last = 0
        for (tag in TAG.findAll(text)) {
            out.append(text, last, tag.range.first)
            last = tag.range.last + 1
            val name = tag.groupValues[2]
            if (tag.groupValues[1].isEmpty()) {
                // Example: [b]Hi[/b] you gives Hi you with bold over 0 to 2; an open tag that is
                // never closed leaves no span.
                open[name] = out.length to tag.groups[3]?.value
                continue
            }
            val (start, address) = open.remove(name) ?: continue
            // A link without an address hands on its visible text: [a]Help[/a] hands on Help.
            val span: Any = when (name) {
                "b" -> StyleSpan(Typeface.BOLD)
                "i" -> StyleSpan(Typeface.ITALIC)
                "u" -> UnderlineSpan()
                else -> link(context, address ?: out.substring(start), onLinkClick)
            }
            out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        out.append(text, last, text.length)
        return out
    }

    private fun link(context: Context, address: String, onLinkClick: ((String) -> Unit)?) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (onLinkClick != null) {
                onLinkClick(address)
            } else if (Uri.parse(address).scheme != null) {
                try {
                    // The new-task flag lets this start from a context that is not an activity.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    // no browser: the link stays inert
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(context, R.color.links)
        }
    }
}
