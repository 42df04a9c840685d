package n1

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import text.TextFormatting

/** The app's members of this R8 class; its other members are library calls (resolveViewModel, Size, requireNonNull). */
object c_2 {

    /** The colour (ARGB) of the modal chat view's drag handle: modalViewPullDownIndicatorColor's default, white. */
    @JvmField
    val c: Long = 0xFFFFFFFF

    /** The text with its BB tags turned into styles and links. */
    @JvmStatic
    @JvmOverloads
    fun X(text: CharSequence, context: Context, onLinkClick: ((String) -> Unit)? = null, mask: Int = 0): SpannableStringBuilder =
        TextFormatting.parseBbTagsWithDefaults(text, context, onLinkClick, mask)

    /** A small progress indicator while something loads, padded by the given amounts. */
    @Composable
    @JvmStatic
    fun K(modifier: Modifier, horizontal: Dp, vertical: Dp) {
        CircularProgressIndicator(modifier.padding(horizontal = horizontal, vertical = vertical).size(24.dp))
    }
}
