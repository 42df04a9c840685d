/*
 * Maps an index to one action run against an EditTravellerActivity. Indices 0, 1, 5, 6, 7 and any
 * other value cause side effects and return Unit, while indices 2, 3 and 4 return values to the
 * caller. The class is itself a no-argument function, so callers invoke it directly and must cast
 * the Any result to what that index yields.
 */
package ch.mnc.zvv.oneapp.business.profile

import org.koin.core.parameter.parametersOf
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import com.ralderel.sdk.core.internal.utils.s
import dialogs.showMessageDialog
import kotlinx.coroutines.launch

class ActionRunner(
    val activity: EditTravellerActivity,
    val actionIndex: Int,
) : () -> Any {

    override fun invoke(): Any {
        with(activity) {
            return when (actionIndex) {
                0 -> {
                    // The delete runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed first.
                    lifecycleScope.launch { DeleteTravellerCoroutine(this@with).run() }
                    Unit
                }
                1 -> {
                    val kukoIntent = Intent(this@with, KukoActivity::class.java)
                    kukoIntent.putExtras(bundleOf(*emptyArray()))
                    startActivity(kukoIntent)
                    Unit
                }
                2 -> Traveller().apply {
                    // Index 2 yields a fresh Traveller, marked main when the intent's "main
                    // traveller" extra is true or the activity's current traveller is already
                    // main.
                    if (this@with.intent.getBooleanExtra("main traveller", false) || this@with.traveller?.isMain == true) {
                        isMain = true
                    }
                }
                // These are Koin parameters: the current traveller, or deferredValue.value when
                // that is null, plus the intent's main flag. Index 4 passes false instead of the
                // flag.
                3 -> parametersOf(this@with.traveller ?: deferredValue.value, intent.getBooleanExtra("main traveller", false))
                4 -> parametersOf(this@with.traveller ?: deferredValue.value, false)
                5 -> {
                    showMessageDialog(this@with, R.string.errormsg_connectivity_noemailsave)
                    receiptViewModel.clearEmailError()
                    Unit
                }
                6 -> {
                    showInvalidEmailDialog()
                    Unit
                }
                7 -> {
                    showMessageDialog(this@with, R.string.errormsg_connectivity_noemailsave)
                    receiptViewModel.clearEmailError()
                    Unit
                }
                else -> {
                    showInvalidEmailDialog()
                    Unit
                }
            }
        }
    }
}
