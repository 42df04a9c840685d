/*
 * Packs several callbacks into one function class: a type code picks how five untyped slots are
 * cast and used. Type 0 is a lifecycle observer. On create it registers the payment-method
 * fragment result; on resume it restarts onboarding when the chosen payment method no longer
 * matches the stored one. Types 1, 2 and any other code render `ConfirmDialog`, `SelectionList` or
 * `InteractionCenterItem`, using the receiver as the `Composer`.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.Settings
import components.SelectionList
import interactioncenter.InteractionCenterItem
import ui.ConfirmDialog

/**
 * What the five slots hold depends entirely on `type`; a slot of the wrong kind fails with a
 * ClassCastException only when `invoke` runs.
 */
class CicoScreenEffect private constructor(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : (Any?, Any?) -> Unit {

    /**
     * Fixes the type to 0. The `MutableState` is stored as is and later read only as a `State`.
     */
    constructor(
        activity: AppCompatActivity?,
        context: Context,
        registrationViewModel: CicoRegistrationViewModel,
        selectedPaymentMethod: MutableState<String?>,
        preference: StringPreference
    ) : this(0, activity, context, registrationViewModel, selectedPaymentMethod, preference)

    /**
     * `flags` is not stored. The caller picks the type and must order the five values exactly as
     * that type's branch casts them.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        flags: Int,
        type: Int
    ) : this(type, first, second, third, fourth, fifth)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, argument: Any?) {
        when (type) {
            0 -> {
                // `activity` may be null: on create nothing is registered then, and on resume
                // onboarding still starts but nothing is finished.
                val activity = first as AppCompatActivity?
                val context = second as Context
                val registrationViewModel = third as CicoRegistrationViewModel
                val selectedPaymentMethod = fourth as State<String?>
                val preference = fifth as StringPreference
                // `argument` must be a `Lifecycle.Event`; every event other than create and resume
                // is ignored.
                when (argument as Lifecycle.Event) {
                    Lifecycle.Event.ON_CREATE -> {
                        if (activity != null) {
                            // The activity is also the lifecycle owner, so the listener is dropped
                            // when the activity is destroyed. Results under the key are forwarded
                            // with the activity to the registration view model.
                            activity.supportFragmentManager
                                .setFragmentResultListener("REQUEST_PAYMENT_METHOD", activity) { _, result ->
                                    registrationViewModel.onPaymentMethodResult(activity, result)
                                }
                        }
                    }
                    // Example: if the selected method is A and the stored one is B, onboarding
                    // restarts; if the selection is null, or equals the stored value, nothing
                    // happens.
                    Lifecycle.Event.ON_RESUME -> {
                        // restart the onboarding when the selected payment method differs from the stored one
                        if (selectedPaymentMethod.value != null &&
                            selectedPaymentMethod.value != preference.getValue(CicoPaymentMethodScreen.delegatedProperties[0])
                        ) {
                            // Starting from `context` works even when `activity` is null.
                            OnboardingCicoActivity.start(context)
                            activity?.finish()
                        }
                    }
                    else -> {}
                }
            }
            // For types 1, 2 and the fallback, `receiver` must be the current `Composer`, and each
            // branch passes its own fixed changed-flags value.
            1 -> ConfirmDialog(
                first as String,
                second as String,
                third as () -> Unit,
                fourth as String,
                fifth as () -> Unit,
                receiver as Composer,
                updateChangedFlags(196609)
            )
            2 -> SelectionList(
                first as List<Any?>,
                second,
                third as (Any?) -> Unit,
                fourth as Modifier,
                fifth as String,
                receiver as Composer,
                updateChangedFlags(24961)
            )
            else -> InteractionCenterItem(
                first as Modifier,
                second as Int?,
                third as String,
                fourth as Settings.InteractionCenterGroup,
                fifth as (Any?) -> Unit,
                receiver as Composer,
                updateChangedFlags(1)
            )
        }
    }
}
