/*
 * Holds one journey leg for the leg layout's binding, together with its highlight flag, whether it
 * is on foot, and a dot drawable tiled with REPEAT; every value is fixed at construction.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.graphics.Shader
import android.graphics.drawable.Drawable

import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourneyLeg
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader

class CicoLegViewModel(
    application: Application,
    leg: CicoJourneyLeg,
    val isHighlighted: Boolean
) : BaseViewModel(application) {

    @JvmField
    val leg: CicoJourneyLeg

    @JvmField
    val dotDrawable: TileDrawable
    val isPedestrian: Boolean

    init {
        this.leg = leg
        // The !! makes construction throw NullPointerException if ic_dot_cico cannot be loaded
        // from the app context.
        val drawable: Drawable = DrawableLoader.getDrawable(UiHelpers.appContext, R.drawable.ic_dot_cico)!!
        val tileMode = Shader.TileMode.REPEAT
        dotDrawable = TileDrawable(drawable, tileMode)
        isPedestrian = leg.pedestrian
    }

    // The names that the leg layout's binding reads as fields.
    @JvmField
    val highlighted = isHighlighted
    @JvmField
    val pedestrian = isPedestrian
}
