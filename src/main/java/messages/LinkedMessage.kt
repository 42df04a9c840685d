package messages

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

private val linkTag = Regex("\\[a(?:\\s+[^\\]]*)?](.*?)\\[/a]")

/**
 * The message with its "[a ...]text[/a]" parts as links that run onClick; a message without such a
 * part is one link as a whole.
 */
fun linkedMessage(text: String, context: Context, onClick: () -> Unit, flags: Int = 0): AnnotatedString = buildAnnotatedString {
    val link = LinkAnnotation.Clickable("message", TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))) { onClick() }
    val matches = linkTag.findAll(text).toList()
    if (matches.isEmpty()) {
        withLink(link) { append(text) }
        return@buildAnnotatedString
    }
    var last = 0
    for (match in matches) {
        append(text.substring(last, match.range.first))
        withLink(link) { append(match.groupValues[1]) }
        last = match.range.last + 1
    }
    append(text.substring(last))
}
