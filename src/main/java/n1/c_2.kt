package n1

import android.content.Context
import android.text.SpannableStringBuilder
import text.TextFormatting

/** The app's members of this R8 class; its other members are library calls (resolveViewModel, Size, requireNonNull). */
object c_2 {

    /** The text with its BB tags turned into styles and links. */
    @JvmStatic
    @JvmOverloads
    fun X(text: CharSequence, context: Context, onLinkClick: ((String) -> Unit)? = null, mask: Int = 0): SpannableStringBuilder =
        TextFormatting.parseBbTagsWithDefaults(text, context, onLinkClick, mask)
}
