package formatting

import android.content.Context
import android.text.SpannableStringBuilder
import text.TextFormatting

/** This text with its BB tags turned into styles and links; see [TextFormatting.parseBbTagsWithDefaults]. */
fun CharSequence.parseBbTagsWithDefaults(context: Context, onLinkClick: ((String) -> Unit)? = null): SpannableStringBuilder =
    TextFormatting.parseBbTagsWithDefaults(this, context, onLinkClick)
