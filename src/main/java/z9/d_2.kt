package z9

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import ch.mnc.zvv.oneapp.integration.R

/** The app's members of this R8 class. */
object d_2 {

    /** Styled text, such as text with BB tags turned into spans; its links open on a tap while linksClickable is set. */
    @Composable
    @JvmStatic
    fun k(text: CharSequence, linksClickable: Boolean = false, modifier: Modifier = Modifier) {
        val textColor = colorResource(R.color.textColor).toArgb()
        AndroidView(
            factory = { context -> TextView(context) },
            modifier = modifier,
            update = { view ->
                view.setTextColor(textColor)
                view.text = text
                view.movementMethod = if (linksClickable) LinkMovementMethod.getInstance() else null
            },
        )
    }

    /**
     * One line of a bullet list: a dot, then [text], in [style] (the current text style when null)
     * and [color] as packed ARGB (the style's colour when 0). [maxLines] 0 shows every line.
     */
    @Composable
    @JvmStatic
    fun j(text: CharSequence, modifier: Modifier?, style: TextStyle?, color: Long, maxLines: Int) {
        val textStyle = style ?: LocalTextStyle.current
        val textColor = if (color == 0L) Color.Unspecified else Color(color.toInt())
        Row(modifier ?: Modifier) {
            Text("\u2022", Modifier.padding(end = 8.dp), textColor, style = textStyle)
            Text(text.toString(), color = textColor, style = textStyle, maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE)
        }
    }
}
