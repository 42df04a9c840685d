package databinding

import android.view.View
import app.databinding.ProfileCardsBinding
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * The binding of the layout payment_methods_activity: the saved payment methods, its views found by id.
 */
class PaymentMethodsActivityBinding(view: View) : ProfileCardsBinding(
    null, view,
    view.findViewById(R.id.confirmButton),
    view.findViewById(R.id.firstCard),
    view.findViewById(R.id.firstContainer),
    view.findViewById(R.id.secondContainer),
    view.findViewById(R.id.secondCard),
) {

    init {
        view.tag = null
        setRootTag(view)
    }

    override fun setProfileViewModel(profileViewModel: PaymentMethodsViewModel?) {
        this.mProfileViewModel = profileViewModel
    }

}
