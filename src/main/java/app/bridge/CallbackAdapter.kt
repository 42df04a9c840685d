/*
 * Acts as a two-way data binding inverse listener and as a failure listener, choosing behaviour by
 * the integer kind given at construction. onChange reads the current text or checked state from
 * one view of the target binding and writes it into the matching observable field of that
 * binding's view model, skipping the write when the view model or field is null. The failure
 * methods treat target as a BindingCallback, log a warning, and either forward the failure or
 * resume a suspended caller with a ChatInitError. If target is not the type that the kind or
 * method expects, the cast throws ClassCastException.
 */
package app.bridge

import androidx.databinding.InverseBindingListener

import app.databinding.AddressSearchBinding
import app.databinding.BindingCallback
import app.databinding.InteractionCenterFeedbackBinding
import app.databinding.FareSelectionBindingBase
import app.databinding.ProfileEditBinding
import app.databinding.ProfileSettingsBindingBase
import app.databinding.TicketOfferBindingBase
import app.databinding.TimetableDirectionBinding
import app.error.InitErrorKind
import app.error.TokenErrorCode
import callbacks.FailureListener
import kotlin.coroutines.Continuation as ResumableContinuation

import ch.mnc.zvv.oneapp.business.livechat.ChatInitError
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection

import timber.log.Timber

class CallbackAdapter : InverseBindingListener, FailureListener {
    // Selects which binding onChange() writes back to.
    @JvmField
    val kind: Int
    /**
     * Its expected type depends on kind and on which method is called. It is mutable, so it can be
     * reassigned after construction.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Each branch casts target to the binding for its kind, reads one view and pushes the value
     * into the view model. For example, kind 10 copies the inputField text into searchText.
     */
    override fun onChange() {
        when (this.kind) {
            7 -> {
                val profileEditBinding = target as ProfileEditBinding
                val text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(profileEditBinding.editPseudo)
                profileEditBinding.mViewModel?.selectedItem?.set(text)
            }
            8 -> {
                val interactionCenterFeedbackBinding = target as InteractionCenterFeedbackBinding
                val textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(interactionCenterFeedbackBinding.firstEditText)
                val viewModel = interactionCenterFeedbackBinding.viewModel
                if (viewModel != null) {
                    viewModel.nameText?.set(textString)
                }
            }
            9 -> {
                val multiCardsBinding = target as FareSelectionBindingBase
                val checked = multiCardsBinding.toggleTwo.isChecked
                val viewModel2 = multiCardsBinding.viewModel
                if (viewModel2 != null) {
                    viewModel2.isBusyLive?.setValue(checked)
                }
            }
            10 -> {
                val addressSearchBinding = target as AddressSearchBinding
                val textString2 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressSearchBinding.inputField)
                val addressSearchViewModel = addressSearchBinding.viewModel
                if (addressSearchViewModel != null) {
                    addressSearchViewModel.searchText?.set(textString2)
                }
            }
            11 -> {
                val ticketsBinding = target as TicketOfferBindingBase
                val isChecked = ticketsBinding.checkboxTwo.isChecked
                val novaCityOfferViewModel = ticketsBinding.viewModel
                if (novaCityOfferViewModel != null) {
                    val selectionLiveData = novaCityOfferViewModel.selectionLiveData
                    if (selectionLiveData != null) {
                        // Sets a property on the current LiveData value instead of calling
                        // setValue, so this line by itself does not notify observers of
                        // selectionLiveData. A null current value skips the update.
                        val novaCityOfferSelection = selectionLiveData.value as NovaCityOfferSelection?
                        if (novaCityOfferSelection != null) {
                            novaCityOfferSelection.selectedCityEnd = isChecked
                        }
                    }
                }
            }
            12 -> {
                val timetableDirectionBinding = target as TimetableDirectionBinding
                val isChecked2 = timetableDirectionBinding.radioFirst.isChecked
                val timetableViewModel2 = timetableDirectionBinding.viewModel3
                if (timetableViewModel2 != null) {
                    val isLoading = timetableViewModel2.isLoading
                    if (isLoading != null) {
                        isLoading.set(isChecked2)
                    }
                }
            }
            else -> {
                // Covers every kind other than 7 to 12. The stored value is inverted, so a checked
                // optionOne sets loading to false and an unchecked one sets it to true.
                val profileSettingsBindingBase = target as ProfileSettingsBindingBase
                val isChecked3 = profileSettingsBindingBase.optionOne.isChecked
                val profile = profileSettingsBindingBase.profile
                if (profile != null) {
                    val loading = profile.loading
                    if (loading != null) {
                        loading.set(!isChecked3)
                    }
                }
            }
        }
    }

    /**
     * Requires target to be a BindingCallback. The warning is logged before the failure is
     * forwarded to that callback.
     */
    override fun reportFailure() {
        val callback = target as BindingCallback
        com.ralderel.sdk.core.internal.utils.RalderelLogger.logWarning("c", "Failed to join conversation.")
        callback.reportFailure()
    }

    fun reportJoinError(h: TokenErrorCode, s: String?) {
        val callback = target as BindingCallback
        com.ralderel.sdk.core.internal.utils.RalderelLogger.logWarning("c", "Failed to join conversation.")
        // Takes a second level of indirection: the callback's own target is cast, and its b field
        // is then used as the continuation to resume.
        val transaction = callback.target as com.ralderel.sdk.core.internal.ui.utils.a_2
        // The message s goes only to this log line. It is not carried into the error that the
        // caller receives.
        Timber.e("${InitErrorKind.UNEXPECTED_EXECUTION_ERROR}: $s")
        (transaction.b as ResumableContinuation<Any?>).resumeWith(Result.failure(ChatInitError(0)))
    }
}
