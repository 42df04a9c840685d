/*
 * Derives display attributes for a DescriptionLine: a bold flag from its style, a colour resource
 * that the highlighted flag overrides, and a font size chosen by its size.
 */
package ch.mnc.zvv.oneapp.business

import androidx.compose.ui.unit.TextUnit
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Color
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Size
import ch.mnc.zvv.oneapp.models.Style

class DescriptionLineStyle(
    val descriptionLine: DescriptionLine,
    highlighted: Boolean
) {

    val bold: Boolean = descriptionLine.style == Style.bold
    /**
     * A highlighted line always uses the on-primary text colour; otherwise gray and blue map to
     * their own resources and any other colour falls back to the default text colour.
     */
    val colorRes: Int = if (highlighted) {
        R.color.textColorOnPrimary
    } else {
        when (descriptionLine.color) {
            Color.gray -> R.color.darkGrayText
            Color.blue -> R.color.primary
            else -> R.color.textColor
        }
    }

    /**
     * Any size other than big or small falls through to the third value.
     */
    val fontSizeRes: TextUnit = when (descriptionLine.size) {
        Size.big -> p5.a_2.e
        Size.small -> p5.a_2.c
        else -> p5.a_2.d
    }
}
