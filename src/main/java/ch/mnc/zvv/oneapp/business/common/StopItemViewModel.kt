/*
 * Prepares one stop row for a search list: a favorite flag, a distance label in meters or
 * kilometers, the stop type's icon, and whether the row is unavailable.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import java.util.Locale

class StopItemViewModel(
    app: Application,
    markFavorite: Int,
    @JvmField
    public val stop: Stop,
    @JvmField
    val onSearchDone: (Stop) -> Unit
) : BaseViewModel(app) {
    @JvmField
    val isDefault = markFavorite == 0
    @JvmField
    val distanceText = stop.distance?.let {
        when {
            // Below 1000 the raw distance is shown in meters; 2500 becomes "2.5" in kilometers,
            // always with a dot because of Locale.ENGLISH.
            it < 1000 -> app.getString(R.string.meters, it)
            else -> app.getString(R.string.kilometers, "${String.format(Locale.ENGLISH, "%.1f",it / 1000.0)}")
        }
    } ?: ""
    @JvmField
    val iconId = stop.type.iconId
    @JvmField
    val iconAccessibility = stop.type.iconAccessibility
    
    /**
     * True only when no distance is known and the stop cannot be refined.
     */
    @JvmField
    val isUnavailable = distanceText.isEmpty() && !stop.isRefinable
}
