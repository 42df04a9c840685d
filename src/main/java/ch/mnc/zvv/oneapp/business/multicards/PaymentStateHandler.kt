/*
 * Maps an API failure's error type to local cleanup: an obsolete phone number token clears the
 * stored phone number and token, and a cancellation marks the multicard canceled and saves it.
 * Every branch returns false.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import errors.ApiFailure
import kotlinx.coroutines.launch
import utils.getErrorType

/**
 * Reacts to an obsolete phone number token or a canceled multicard; always returns false.
 */
@Suppress("unused")
fun paymentStateHandler(viewModel: MulticardViewModel, error: ApiFailure): Boolean {
    return when (getErrorType(error)) {
        "phonenumbertokenobsolete" -> {
            viewModel.clearRegisteredPhoneNumber()
            viewModel.clearPhoneNumberToken()
            false
        }

        "canceled" -> {
            viewModel.multicard.canceled = true
            // The save runs asynchronously on the app scope with the main context, so the function
            // returns before the save finishes.
            appScope.launch(getMainContext()) {
                viewModel.saveMulticardWithNextAutomaticPayment(viewModel.multicard)
            }
            false
        }

        else -> {
            false
        }
    }
}
