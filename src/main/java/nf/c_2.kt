package nf

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's members of this R8 class; its other members are library helpers that the callers take from the libraries. */
object c_2 {

    /**
     * A card around the content. outerPadding keeps space around the card and innerPadding around the content.
     * A color of 0 takes the card's default colours; a null arrangement stacks the content from the top.
     */
    @Composable
    @JvmStatic
    fun l(
        modifier: Modifier? = null,
        color: Long = 0L,
        verticalArrangement: Arrangement.Vertical? = null,
        outerPadding: Dp = 0.dp,
        elevation: Dp = 0.dp,
        innerPadding: Dp = 0.dp,
        border: BorderStroke? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        val colors =
            if (color == 0L) CardDefaults.cardColors() else CardDefaults.cardColors(containerColor = Color(color.toULong()))
        Card(
            (modifier ?: Modifier).padding(outerPadding),
            shape = CardDefaults.shape,
            colors = colors,
            elevation = CardDefaults.cardElevation(defaultElevation = elevation),
            border = border,
        ) {
            Column(Modifier.padding(innerPadding), verticalArrangement = verticalArrangement ?: Arrangement.Top, content = content)
        }
    }
}
