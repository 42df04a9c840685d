package z9

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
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
}
