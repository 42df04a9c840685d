package databinding

import android.view.View
import app.databinding.AbstractProfileBinding
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * The binding of the layout travels_activity: the receipts, its views found by id.
 */
class TravelsActivityBinding(view: View) : AbstractProfileBinding(
    null, view,
    view.findViewById(R.id.rootLayout),
    view.findViewById(R.id.imageOne),
    view.findViewById(R.id.backButton),
    view.findViewById(R.id.containerTwo),
    view.findViewById(R.id.imageTwo),
    view.findViewById(R.id.containerThree),
    view.findViewById(R.id.imageThree),
    view.findViewById(R.id.containerFour),
    view.findViewById(R.id.imageFour),
    view.findViewById(R.id.loadingBar),
    view.findViewById(R.id.containerFive),
    view.findViewById(R.id.imageFive),
    view.findViewById(R.id.containerSix),
    view.findViewById(R.id.imageSix),
) {

    init {
        view.tag = null
        setRootTag(view)
    }

    override fun setViewModel(viewModel: ProfileViewModel?) {
        this.viewModel = viewModel
    }

}
