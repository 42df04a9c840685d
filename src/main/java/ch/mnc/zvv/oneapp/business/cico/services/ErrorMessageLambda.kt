/*
 * Maps an exception to an API failure message, shows that message in a snackbar when there is one,
 * and returns it or null.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.helpers.showSnackbar
import app.network.ApiClient

suspend fun ErrorMessageLambda(e: Exception): String? {
    val apiFailure = ApiClient.mapToErrorResult(e)

    val errorMessage = apiFailure?.let {
        with(it.getMessage()) {
            this?.also { showSnackbar(it) }
        }
    }
    return errorMessage
}
