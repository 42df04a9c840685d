package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.integration.R
import app.ui.helpers.SharedHelpers
import theme.LayoutArrangements

import java.io.Serializable

/**
 * Composable content of the shop screens; [mode] selects which content is drawn.
 */
class ShopContentLambda(content: Serializable, expanded: Boolean, mode: Int) {
    val content: Serializable
    val expanded: Boolean
    val mode: Int

    /**
     * Always builds the mode 1 arrow icon; zone becomes content and is handed to the icon as its
     * content description.
     */
    public constructor(expanded: Boolean, zone: String) : this(
        zone,
        expanded,
        1
    )

    init {
        this.mode = mode
        this.content = content
        this.expanded = expanded
    }

    /** The content as a composable lambda, for the Java callers that wrap it. */
    @JvmField
    val composable: @Composable () -> Unit = { Content() }

    /**
     * Modes 0 to 2 need a String content; any other mode needs a Pair of String and Boolean, else
     * the casts throw.
     */
    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                // Row holding the styled text
                val zone: String = content as String
                Row(horizontalArrangement = LayoutArrangements.rowSpacing, verticalAlignment = Alignment.CenterVertically) {
                    SharedHelpers.StyledText(zone, expanded, MaterialTheme.typography.titleLarge)
                }
            }
            1 -> {
                // Arrow icon, turned upside down while expanded
                Icon(
                    painterResource(R.drawable.ic_arrow),
                    contentDescription = content as String,
                    modifier = Modifier.size(12.dp).rotate(if (expanded) 180f else 0f),
                    tint = colorResource(R.color.darkGray)
                )
            }
            // No row here; StyledText gets no style, where the row branches pass one.
            2 -> SharedHelpers.StyledText(content as String, expanded)
            else -> {
                // Row holding the styled text and, if requested, a "!" badge
                // first must be the String title and second the Boolean badge flag; other types
                // throw ClassCastException at the casts below.
                val content = this.content as Pair<*, *>
                Row(horizontalArrangement = LayoutArrangements.rowSpacing, verticalAlignment = Alignment.CenterVertically) {
                    val title = content.first as String
                    SharedHelpers.StyledText(title, expanded, MaterialTheme.typography.titleLarge)
                    val showBadge = content.second as Boolean
                    if (showBadge) {
                        // Badge is an 18 dp circle filled with R.color.error.
                        Box(
                            modifier = Modifier
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.error), RectangleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("!", color = Color.White, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}
