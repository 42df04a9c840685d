package compose

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Text helpers that the screens share.
 */
object ComposeHelpers {
    private val linkTag = Regex("<a\\s+href=[\"']([^\"']+)[\"']\\s*>(.*?)</a>", RegexOption.IGNORE_CASE)

    /**
     * Turns the <a href="..."> tags of text into clickable spans that hand their URL to onLinkClick;
     * the rest of the text stays as written.
     */
    @JvmStatic
    fun parseLinkTags(text: String, context: Context, onLinkClick: (String) -> Unit): CharSequence {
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
            last = match.range.last + 1
        }
        builder.append(text, last, text.length)
        return builder
    }
}
