/*
 * Rebuilds text with each "[a url]text[/a]" replaced by its link text, carrying a ClickableSpan
 * that hands the url to onLinkClick; plain text between matches is copied unchanged.
 */
package helpers

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

object ComposeHelpers {
    /**
     * Group 1 is the url up to the first "]"; group 2 is matched lazily, so it ends at the nearest
     * "[/a]".
     */
    private val linkTag = Regex("\\[a ([^\\]]+)](.*?)\\[/a]")

    /**
     * Turns the "[a url]text[/a]" parts of text into clickable text that hands its url to
     * onLinkClick; the rest stays as written.
     */
    @JvmStatic
    fun buildLinkSpannable(text: String, context: Context, onLinkClick: (Any?) -> Unit): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var last = 0
        for (match in linkTag.findAll(text)) {
            builder.append(text, last, match.range.first)
            val url = match.groupValues[1]
            val start = builder.length
            builder.append(match.groupValues[2])
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(url)
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Skips past the closing tag: "[a u]x[/a]" ends at index 9, so last becomes 10.
            last = match.range.last + 1
        }
        // Copies the tail, or the whole text when nothing matched.
        builder.append(text, last, text.length)
        return builder
    }
}
