/*
 * Maps a failed ticket resync to a reaction chosen by its failure class and error-type string.
 * Timeouts and an already used index set the resync prompt text. Multiple local networks open a
 * selection activity through the given launcher. An invalid stop or a cancelled card changes the
 * multicard, stores it in a separate coroutine and, for the invalid stop, posts an error on
 * EventBus. An obsolete phone token clears the stored number and token. The returned flag is false
 * only for the obsolete token, the cancelled card and unknown types.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import app.failure.ApiErrorMessage
import app.failure.ApiFailure
import app.failure.NetworkFailure as ApiTimeout
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import components.getErrorMessage
import app.util3.AppUtils2.getErrorType
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.ui.support.UiHelpers
import java.io.Serializable

class ResyncResultHandler(
    private val needResyncTickets: ObservableField<String>,
    private val multicardDevaluationLokalnetzSelectionResult: ActivityResultLauncher<Intent>,
    private val fragment: Fragment,
    private val stop: Stop?,
    private val viewModel: MulticardViewModel
) {

    suspend fun handle(failure: ApiFailure): Boolean {
        // Starts true and is cleared only by the obsolete-token, canceled and fallback branches.
        var result = true

        when (failure) {
            is ApiTimeout -> {
                needResyncTickets.set(UiHelpers.requireAppContext().getString(R.string.multicard_my_mkf_ask_resync_data_timeout))
            }
            else -> {
                // A null error type counts as empty for the prefix test and matches no literal, so
                // it reaches the else branch.
                when {
                    (getErrorType(failure) ?: "").startsWith("multiplelokalnetze:") -> {
                        // For example, "multiplelokalnetze:A,B" gives ["A","B"], and an empty
                        // remainder gives a list holding one empty string.
                        val lokalnetze = (getErrorType(failure) ?: "").replace(Regex("^multiplelokalnetze:"), "").split(",")

                        // This branch needs a stop; !! throws if none was given.
                        val departureStop = stop!!
                        val intent = Intent(fragment.requireActivity(), MulticardDevaluationLokalnetzSelectionActivity::class.java)
                        intent.putExtra("from", departureStop)
                        // The list travels as a Serializable extra, and the chosen result returns
                        // through the launcher.
                        intent.putExtra("lokalnetze", lokalnetze as Serializable)
                        multicardDevaluationLokalnetzSelectionResult.launch(intent)

                    }
                    getErrorType(failure) == "indexalreadyused" -> {
                        needResyncTickets.set(getErrorMessage(failure))
                    }
                    getErrorType(failure) == "phonenumbertokenobsolete" -> {
                        viewModel.clearRegisteredPhoneNumber()
                        viewModel.clearPhoneNumberToken()
                        result = false
                    }
                    getErrorType(failure) == "invaliddidokfrom" -> {
                        // When stop selection is possible, the card is flagged to ask for a
                        // departure stop; otherwise lokalnetz gets a placeholder string.
                        if (viewModel.isStopSelectionAvailable())
                            viewModel.multicard.needDepartureStop = true
                        else
                            viewModel.multicard.lokalnetz = "dummy for DB update"

                        // Storing runs in its own coroutine on the app scope, so handle returns
                        // without waiting for it.
                        appScope.launch(mainContext) {
                            viewModel.multicardRepository.storeMulticard(viewModel.multicard)
                        }
                        // Broadcasts the error type with the retry-button text as its message.
                        EventBus.getDefault().post(
                            ErrorWrapper(
                                ApiErrorMessage(
                                    ApiError(
                                        errorType = getErrorType(failure),
                                        errorMessage = UiHelpers.requireAppContext().getString(R.string.gettickets_network_error_retry_button)
                                    )
                                )
                            )
                        )
                    }
                    getErrorType(failure) == "canceled" -> {
                        // Marks the card canceled and persists it asynchronously in the same way.
                        viewModel.multicard.isCanceled = true
                        appScope.launch(mainContext) {
                            viewModel.multicardRepository.storeMulticard(viewModel.multicard)
                        }
                        result = false
                    }
                    else -> {
                        // Any other error type, including null, is left unhandled.
                        result = false
                    }
                }
            }
        }

        return result
    }

}
