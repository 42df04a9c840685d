package components

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import app.failure.ApiFailure
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

// The small building blocks that the compose screens share.

/** A card on the content background, with rounded corners. */
@Composable
fun ContentCard(
    modifier: Modifier = Modifier,
    elevation: Dp = LayoutDimens.cardElevation,
    cornerRadius: Dp = LayoutDimens.cornerRadius,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.contentBackground)),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        content = content,
    )
}

/** A surface on the content background. */
@Composable
fun AppSurface(modifier: Modifier = Modifier, elevation: Dp = LayoutDimens.cardElevation, content: @Composable () -> Unit) {
    Surface(modifier = modifier, color = colorResource(R.color.contentBackground), shadowElevation = elevation, content = content)
}

/** A separator line with space on its left and right. */
@Composable
fun showPaddedSeparator(horizontal: Dp = LayoutDimens.contentPadding) {
    HorizontalDivider(Modifier.padding(horizontal = horizontal))
}

/** The spinning indicator that shows while something loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = colorResource(R.color.primary))
}

/** A button filled with the primary colour; its content is laid out as a column. */
@Composable
fun FilledButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable ColumnScope.() -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary)),
    ) {
        Column(content = content)
    }
}

/** A text whose links (spans made by the BB-tag parser) can be tapped while enabled. */
@Composable
fun LinkText(text: CharSequence, enabled: Boolean, modifier: Modifier = Modifier) {
    val textColor = colorResource(R.color.textColor).toArgb()
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = { view ->
            view.setTextColor(textColor)
            view.text = text
            view.movementMethod = if (enabled) LinkMovementMethod.getInstance() else null
        },
    )
}

/** A text in the link colour, underlined, that runs onClick when tapped. */
@Composable
fun LinkText(text: String, style: TextStyle, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        style = style.copy(color = colorResource(R.color.links), textDecoration = TextDecoration.Underline),
    )
}

/** Applies modifier only when condition holds. */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier = if (condition) modifier() else this

/** The message that a failed call shows, if it has one. */
fun getErrorMessage(error: ApiFailure): String? = error.getMessage()
