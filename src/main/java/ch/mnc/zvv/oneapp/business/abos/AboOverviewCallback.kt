/*
 * Routes callback results into the abo purchase overview by the kind fixed at construction: 0
 * copies a traveller's email into the view model, 1 stores terms acceptance, 2 launches
 * AboOpenUrlCoroutine, 3 submits a code under a progress indicator, and any other kind shows the
 * argument as an alert.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils
import kotlinx.coroutines.launch

class AboOverviewCallback(val activity: AboPurchaseOverviewActivity, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when(kind) {
            0 -> {
                // Only this cast allows null; the other kinds cast to non-null types, so a null or
                // mismatched argument throws.
                p as Traveller?
                p?.email?.let {
                    activity.viewModel.emailField.set(it)
                }
            }
            1 -> {
                p as Boolean
                activity.viewModel.acceptedTermsPreference = p
            }
            2 -> {
                p as Int
                activity.lifecycleScope.launch { AboOpenUrlCoroutine(activity) }
            }
            3 -> {
                p as String
                activity.showProgress(activity.lifecycleScope.launch{ AboCodeSubmitCoroutine(activity, p) }, null)
            }
            else -> {
                p as String
                DialogUtils.showAlertMessage(activity, p)
            }
        }
    }
}
