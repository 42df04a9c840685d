/*
 * Draws a payment method's logo in a 48 by 32 dp box with 4 dp rounded corners, taking the image,
 * its accessibility text, the border color and whether to draw a border from the given
 * PaymentMethod.Style.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.models.PaymentMethod
import modifiers.thenIf

@Composable
fun drawLogo(style: PaymentMethod.Style) {
    val radius = 4.dp
    val width = 48.dp
    val height = 32.dp
    val shape = RoundedCornerShape(radius)
    val borderColor = style.borderColor()
    // clip comes before border, so the content is cut to the rounded shape and the 1 dp border
    // follows that same outline.
    Box(
        modifier = Modifier
            .size(width, height)
            .clip(shape)
            // The border is only drawn for payment methods that ask for it
            .thenIf(style.withBorder) { border(1.dp, borderColor, shape) }
    ) {
        // The image repeats the box's size and clip, and ContentScale.Fit scales it to lie whole
        // inside 48 by 32 without cropping.
        Image(
            painter = painterResource(style.logo),
            contentDescription = stringResource(style.logoAccessibility),
            modifier = Modifier
                .size(width, height)
                .clip(shape)
                .semantics(mergeDescendants = false) { role = Role.Image },
            contentScale = androidx.compose.ui.layout.ContentScale.Fit,
        )
    }
}
