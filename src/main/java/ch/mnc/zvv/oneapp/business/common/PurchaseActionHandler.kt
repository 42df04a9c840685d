/*
 * Serves as a one-argument callback for OrderBaseActivity whose action is chosen by caseIndex,
 * with the argument cast to the type that case expects. Case 0 replaces the ticket order's
 * personnes with those of a preorder response. Case 1 starts a preorder request under a progress
 * indicator and gives completion to a case-3 handler, which hides the progress. Case 2 checks a
 * password, case 4 stores a payment method in resultLiveData, and any other index inflates a
 * first-purchase text view into the given container.
 */
package ch.mnc.zvv.oneapp.business.common

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.extensions.sha1Fingerprint
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderResponse
import dialogs.showDialog
import kotlinx.coroutines.launch

class PurchaseActionHandler(val owner:OrderBaseActivity, val caseIndex : Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(caseIndex) {
            0->{
                // A null response leaves the progress showing and the order unchanged.
                val preorderResponse : PreorderResponse? = p1 as PreorderResponse?
                if (preorderResponse != null) {
                    owner.hideProgress()

                    owner.lifecycleScope.launch(getMainContext()) {
                        // Iterates over a snapshot, so removals made during the loop do not touch
                        // the list being walked.
                        val personnes = owner.ticketOrder.personnes.toList()
                        for(p in personnes) {
                            owner.ticketOrder.removePersonne(p)
                        }
                        for(p in preorderResponse.personnes) {
                            owner.ticketOrder.addPersonne(p)
                        }
                    }
                }
            }
            1->{
                // Process payment methods selected
                val method : PaymentMethod? = p1 as PaymentMethod?
                owner.showProgress(
                    owner.lifecycleScope.launchWithProgress(
                        jobGenerator = {
                            owner.requestPreorder()
                        },
                        function = PurchaseActionHandler(owner, 3),
                        from = getMainContext()),
                    null)
            }
            2->{
                // Check the entered password
                val password : String = p1 as String
                // Compares the sha1Fingerprint of the entered password with getMainUserPassword2;
                // on a mismatch a dialog reports the wrong password, and its positive button runs
                // ListenerEvents case 1.
                if(owner.getViewModel().getMainUserPassword2() == sha1Fingerprint(password)) {
                    // User is authenticated, launch the order
                    owner.startOrderFlow()
                }
                else {

                    val doActionIfPositifButtonWasClicked = ListenerEvents(owner, 1)
                    owner.showDialog(
                            R.string.password_check_wrong_password_description,
                            onPositiveClick = doActionIfPositifButtonWasClicked)

                }
            }
            3-> {
                // Progress job finished
                owner.hideProgress()
            }
            4-> {
                val method : PaymentMethod = p1 as PaymentMethod

                owner.resultLiveData.value = method
            }
            else-> {
                val parentContainer = p1 as ViewGroup
                parentContainer.addView(owner.layoutInflater.inflate(R.layout.first_purchase_textview, null));
            }
        }
    }
}
