/*
 * Adapts several unrelated single-argument callbacks to one function type: four generic slots hold
 * captured values, and invoke casts them back according to level. Level 0 reacts to an activity
 * result by starting payment or cancelling, level 1 handles a tap on annotated text, level 2 takes
 * a chosen destination stop, and any other level fills a password view and adds it to a container.
 * The slot contents must match what the chosen branch casts them to, or invoke can fail with a
 * ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.shop.SearchStopTarget
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.textfield.TextInputEditText
import app.util2.AppHelpers
import navigation.StopSearchLauncher
import app.ui.support.UiHelpers

// Several single-argument callbacks share this class; the level selects which one runs.
class HalftaxShopCallback : (Any?) -> Unit {
    /**
     * Chooses the branch of invoke; any value other than 0, 1 or 2 takes the password-view branch.
     */
    val level: Int
    val subject: Any?
    val callback: Any?
    val extra: Any?
    val source: Any?

    constructor(
        viewModel: ShopOrderViewModel,
        viaEnabled: MutableState<Boolean>,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        onSearch: (Stop, Stop, Any?) -> Unit
    ) {
        // Note the slot mapping: the flag goes into callback and the search function into source,
        // which is exactly where branch 2 reads them.
        level = 2
        subject = viewModel
        callback = viaEnabled
        extra = launcher
        source = onSearch
    }

    constructor(
        offer: HtaPlusContractOffer?,
        onCancel: () -> Unit,
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        level = 0
        subject = offer
        callback = onCancel
        source = context
        extra = launcher
    }

    /**
     * Takes any level, but callback is typed as a no-argument function, which matches what
     * branches 0, 1 and the default read from it.
     */
    constructor(subject: Any?, source: Any?, extra: Any?, callback: () -> Unit, level: Int) {
        this.level = level
        this.subject = subject
        this.source = source
        this.extra = extra
        this.callback = callback
    }

    /**
     * Casts to generic and function types are unchecked, so a wrongly typed slot may only fail
     * later, when its value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (level) {
            0 -> {
                val offer = subject as HtaPlusContractOffer?
                val onCancel = callback as () -> Unit
                val context = source as Context
                val launcher = extra as ManagedActivityResultLauncher<Intent, ActivityResult>
                val result = input as ActivityResult
                // Payment starts only when the result is OK and an offer exists; for example, an
                // OK result with a null offer still calls onCancel.
                if (result.resultCode == Activity.RESULT_OK && offer != null) {
                    AppHelpers.startPayment(context, launcher, offer)
                } else {
                    onCancel()
                }
                return
            }
            1 -> {
                val layoutState: State<androidx.compose.ui.text.k0_2?> =
                    subject as MutableState<androidx.compose.ui.text.k0_2?>
                val text = source as androidx.compose.ui.text.g
                val tag = extra as String
                val onClick = callback as () -> Unit
                val offset = input as h0.c_2
                val layoutResult = layoutState.value
                // Before any layout result is available, taps are ignored.
                if (layoutResult != null) {
                    val position = layoutResult.b.e(offset.a)
                    // Only react when the tapped position carries an annotation with this tag
                    if (kotlin.collections.o_2.y0(text.d(position, position, tag)) != null) {
                        onClick()
                    }
                }
                return
            }
            2 -> {
                val viewModel = subject as ShopOrderViewModel
                val viaEnabled = callback as State<Boolean>
                val launcher = extra as ManagedActivityResultLauncher<Intent, ActivityResult>
                val onSearch = source as (Stop, Stop, Any?) -> Unit
                val stop = input as Stop
                // The destination is stored in every case, even when no search is started.
                viewModel.destinationStop = stop
                // With a via stop enabled, the next step is picking it in stop search instead of
                // searching right away.
                if (viaEnabled.value) {
                    StopSearchLauncher.launch(launcher, viewModel.searchInput(SearchStopTarget.VIA), null)
                } else {
                    val origin = viewModel.originStop
                    // Without an origin, only the stored destination changes.
                    if (origin != null) {
                        onSearch(origin, stop, null)
                    }
                }
                return
            }
            else -> {
                val view = subject as View
                // source must be an Activity here, not just any Context.
                val context: Context = source as Activity
                val forgottenTextRes = extra as Int?
                val onForgotten = callback as () -> Unit
                val group = input as ViewGroup
                view.findViewById<TextInputEditText>(R.id.passwordTextInputEditText).hint =
                    context.getString(R.string.settings_password_password_place_holder)
                // A null resource id hides the forgotten-password link instead of showing it.
                if (forgottenTextRes != null) {
                    view.findViewById<TextView>(R.id.passwordForgottenTextView).text =
                        context.getString(forgottenTextRes.toInt())
                    val forgottenView = view.findViewById<TextView>(R.id.passwordForgottenTextView)
                    UiHelpers.setLinkClick(forgottenView, R.color.links) { onForgotten() }
                } else {
                    view.findViewById<View>(R.id.passwordForgottenTextView).visibility = View.GONE
                }
                // The view is added to the group only after its hint and link are set.
                group.addView(view)
                return
            }
        }
    }
}
