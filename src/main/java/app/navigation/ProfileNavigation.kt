package navigation

import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassInfoActivity
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Screens that the profile's traveller list opens. The file sits below app/ (left out with the app's
 * cycle) because the screens it opens are in that cycle; its package is the one its caller names.
 */
object ProfileNavigation {

    /**
     * A traveller who holds a SwissPass is not edited here: the SwissPass page opens instead, with
     * the traveller in the extra "traveller".
     */
    fun openSwissPassTraveller(context: Context, traveller: Traveller) {
        val intent = Intent(context, SwissPassInfoActivity::class.java)
        intent.putExtra("traveller", traveller)
        context.startActivity(intent)
    }
}
