/*
 * Turns three captured values and a case number into a zero-argument action that can be passed
 * wherever a plain function is expected. invoke dispatches on the number to one of these: check-in
 * callbacks, a login coroutine, a search coroutine shown in a dialog, a boat-cruise screen launch,
 * or a sheet-hide coroutine. Each case reads only its own captures, and no state is shared between
 * cases. The coroutine cases return as soon as their job is launched and do not wait for its work.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import androidx.compose.material3.SheetState
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.cico.launchCico as CicoLoginBlock
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2 as CicoViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardDetailFragment
import ch.mnc.zvv.oneapp.business.multicards.ResyncTicketsCoroutine as MulticardsSearchBlock
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.compose.components.SheetContinueDismissCoroutine as HideSheetBlock
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.Stop
import checkin.CheckInState
import java.util.Arrays
import kotlin.jvm.internal.Ref
import host.BottomSheetHost
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope

/**
 * Runs one of many bodies chosen by caseIndex, using three captured values. Each case casts the
 * captures to the types it expects, so captures that don't match the case fail with
 * ClassCastException when invoke runs, not when the object is built. A caseIndex without its own
 * branch does nothing.
 */
class o_2(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    /**
     * Most cases return Unit, and cases 17–26 return whatever the forwarded call returns.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            6 -> {
                // A null state matches neither comparison, so neither callback runs.
                val state = capture1 as CheckInState?
                val onCheckedIn = capture2 as () -> Any?
                val onCheckedOut = capture3 as () -> Any?

                if (state == CheckInState.CHECKED_IN) {
                    onCheckedIn.invoke()
                } else if (state == CheckInState.CHECKED_OUT) {
                    onCheckedOut.invoke()
                }
                return Unit
            }
            7 -> {
                val context = capture1 as Context
                val viewModel = capture2 as CicoViewModel
                // The launcher is read from the ref when invoke runs, so it may be assigned after
                // this object is built.
                val loginResultRef = capture3 as Ref.ObjectRef<*>

                val activity = BottomSheetHost.findActivity(context)
                // If no activity is found, the login is skipped without any error.
                if (activity != null) {
                    val loginToCicoResult = loginResultRef.element as androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>
                    // Because it is launched in viewModelScope, the login work is cancelled when
                    // the view model is cleared.
                    viewModel.viewModelScope.launch { viewModel.CicoLoginBlock(activity, loginToCicoResult) }
                }
                return Unit
            }
            11 -> {
                val controller = capture1 as MulticardDetailFragment
                val stop = capture2 as Stop
                val query = capture3 as String?

                val observable = androidx.databinding.ObservableField<String>()
                val scope = controller.lifecycleScope
                val job = scope.launch { MulticardsSearchBlock(controller, observable, stop, query).run() }
                // The search job is started before the dialog is shown and is then handed to it.
                // Being in lifecycleScope, the job is cancelled when the fragment's lifecycle is
                // destroyed.
                controller.showDialog(job)
                return Unit
            }
            14 -> {
                val context = capture1 as Context
                val item = capture2 as BoatCruise.Item
                val selectedStop = capture3 as Int?

                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("BUNDLE_CRUISE", item),
                    Pair("BUNDLE_SELECTED_STOP", selectedStop)
                )
                // A null selectedStop still goes into the bundle, as a null extra under its key.
                val extras = Arrays.copyOf(pairs, 2)
                val intent = Intent(context, BoatCruiseActivity::class.java)
                intent.putExtras(androidx.core.os.bundleOf(*extras))
                context.startActivity(intent)
                return Unit
            }
            15 -> {
                val scope = capture1 as kotlinx.coroutines.CoroutineScope
                val sheetState = capture2 as SheetState
                // Inside a coroutine of the captured scope, onHidden is retyped to a
                // Unit-returning function and passed with sheetState to the sheet block, so that
                // work is cancelled along with the scope.
                val onHidden = capture3 as () -> Any?

                scope.launch { HideSheetBlock({}, sheetState, onHidden as () -> Unit) }
                return Unit
            }
        }
        // This line is reached only for indices without a branch, since every shown case returns
        // on its own.
        return Unit
    }
}
