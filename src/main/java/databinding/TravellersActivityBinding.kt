package databinding

import android.view.View
import app.databinding.ProfileButtonBinding
import ch.mnc.zvv.oneapp.business.profile.TravellersViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * The binding of the layout travellers_activity: the travellers, its views found by id.
 */
class TravellersActivityBinding(view: View) : ProfileButtonBinding(
    null, view,
    view.findViewById(R.id.travellerList),
    view.findViewById(R.id.button),
) {

    init {
        view.tag = null
        setRootTag(view)
    }

    override fun setProfile(profile: TravellersViewModel?) {
        this.profile = profile
    }

}
