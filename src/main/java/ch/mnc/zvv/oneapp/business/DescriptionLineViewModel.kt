/*
 * Wraps one DescriptionLine as a view model, taking its colour resource from DescriptionLineStyle,
 * resolving it through the application, and loading its font size as a dimension in pixels.
 */
package ch.mnc.zvv.oneapp.business

import android.app.Application
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Size
import ch.mnc.zvv.oneapp.models.Style

class DescriptionLineViewModel(
    application: Application,
    @JvmField
    val descriptionLine: DescriptionLine,
    val highlighted: Boolean
) : BaseViewModel(application) {

    val styleInfo = DescriptionLineStyle(descriptionLine, highlighted)

    @JvmField
    val bold: Boolean = descriptionLine.style == Style.bold
    /**
     * The resolved colour int comes from styleInfo, so highlighting overrides the line's own
     * colour here as well.
     */
    val colorValue = application.getColor(styleInfo.colorRes)
    /**
     * Here big maps to fontLarger, small to fontNormal and anything else to fontLarge, which is a
     * separate mapping from DescriptionLineStyle's.
     */
    val fontSizeValue: Float = p9.f_2.L().resources.getDimension(when (descriptionLine.size) {
        Size.big -> R.dimen.fontLarger
        Size.small -> R.dimen.fontNormal
        else -> R.dimen.fontLarge
    })

    // The colour and the size under the names the row's binding (DescriptionLineBinding) reads.
    @JvmField
    val lineColor: Int = colorValue
    @JvmField
    val fontSize: Float = fontSizeValue

}
