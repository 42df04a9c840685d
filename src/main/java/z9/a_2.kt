package z9

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** The app's members of this R8 class. */
object a_2 {

    /**
     * A tile of a category: [icon] beside [title], on [modifier] (which carries the tile's click).
     * A [selected] tile has the primary container colour behind it.
     */
    @Composable
    @JvmStatic
    fun g(modifier: Modifier, @DrawableRes icon: Int, @StringRes title: Int, selected: Boolean) {
        val background = if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
        Row(
            modifier.fillMaxWidth().background(background).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(icon), null, Modifier.size(32.dp))
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
        }
    }

    /** [text] in [style] as a tappable link: a tap hands the tapped character's offset to [onClick]. */
    @Composable
    @JvmStatic
    fun b(text: String, style: TextStyle, onClick: (Int) -> Any?) {
        @Suppress("DEPRECATION")
        ClickableText(AnnotatedString(text), style = style, onClick = { onClick(it) })
    }
}
