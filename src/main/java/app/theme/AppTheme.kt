/*
 * Reads theme colors, drawables and fonts once, when the object is built. Each value takes its
 * dark or light variant from the night-mode bits of the current configuration. The values never
 * change afterwards, so a configuration change needs a new instance.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import ch.mnc.zvv.oneapp.integration.R
import androidx.core.content.res.ResourcesCompat

class AppTheme(context: Context) {

    /**
     * Infix and binds more tightly than ==, so only the masked night bits are compared. An
     * undefined night mode counts as light.
     */
    private val isDarkMode: Boolean = context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * This property must stay above primaryTextColor and backgroundColor. Initializers run in
     * order, and both of those read this value.
     */
    val whiteColor: Int = ResourcesCompat.getColor(context.resources, R.color.swisspass_white, null)

    val primaryTextColor: Int = context.resources.getColor(R.color.swisspass_black, null).let {
        return@let if (isDarkMode) whiteColor else it
    }

    val mutedTextColor: Int = context.resources.getColor(R.color.swisspass_granite, null).let {
        val darkColor = context.resources.getColor(R.color.swisspass_granite_darkmode, null)
        return@let if (isDarkMode) darkColor else it
    }

    /**
     * The resource fetched here is used only in dark mode, and light mode falls back to white.
     */
    val backgroundColor: Int = context.resources.getColor(R.color.swisspass_darkmode_background, null).let {
        return@let if (isDarkMode) it else whiteColor
    }

    val cornerBackground: Drawable =
        if (isDarkMode) context.resources.getDrawable(R.drawable.round_corners_with_border_darkmode, null)
        else context.resources.getDrawable(R.drawable.round_corners_with_border, null)

    val infoIcon: Drawable =
        if (isDarkMode) context.resources.getDrawable(R.drawable.ic_information_24_white, null)
        else context.resources.getDrawable(R.drawable.ic_information_24_black, null)

    val accentColor: Int =
        if (isDarkMode) context.resources.getColor(R.color.swisspass_grey, null)
        else context.resources.getColor(R.color.swisspass_light_red, null)

    /**
     * getFont can return null, so callers must handle a missing typeface.
     */
    val lightTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.sbbweb_light)

    val boldTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.sbbweb_bold)
}
