package navigation

import android.content.Context
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Screens that the profile's traveller list opens. The file sits below app/ (left out with the app's
 * cycle) because the screens it opens are in that cycle; its package is the one its caller names.
 */
object ProfileNavigation {

    /**
     * A traveller who holds a SwissPass (the card holder) is edited in the card holder's own editor,
     * EditSwissPassTravellerActivity, as AppUtils.openEditTraveller opens it.
     */
    fun openSwissPassTraveller(context: Context, traveller: Traveller) {
        AppUtils.openEditTraveller(context, traveller)
    }
}
