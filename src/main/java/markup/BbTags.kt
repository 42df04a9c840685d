package markup

import android.content.Context
import android.text.SpannableStringBuilder
import text.TextFormatting

/** See [TextFormatting.parseBbTagsWithDefaults]. */
fun parseBbTagsWithDefaults(text: CharSequence, context: Context, onLinkClick: ((String) -> Unit)? = null, mask: Int = 0): SpannableStringBuilder =
    TextFormatting.parseBbTagsWithDefaults(text, context, onLinkClick, mask)
