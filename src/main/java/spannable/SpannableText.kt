package spannable

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

private val ICON = Regex("""\[i](\w+)\[/i]""")

/**
 * Text with inline icons: each [i]drawable_name[/i] becomes that drawable of the app, centred on
 * the line. An unknown name is dropped.
 */
fun String.parseAsSpannableWithDefaults(context: Context): Spannable {
    val out = SpannableStringBuilder()
    var last = 0
    for (icon in ICON.findAll(this)) {
        out.append(this, last, icon.range.first)
        last = icon.range.last + 1
        val id = context.resources.getIdentifier(icon.groupValues[1], "drawable", context.packageName)
        if (id != 0) {
            out.append(" ")
            out.setSpan(ImageSpan(context, id, DynamicDrawableSpan.ALIGN_CENTER), out.length - 1, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    out.append(this, last, length)
    return out
}
