/*
 * A suspending function object that sends the stored feedback and email through the API client's
 * reportFeedback and returns the result untyped.
 */
package ch.mnc.zvv.oneapp.repository

import app.network.ApiClient

internal class SendFeedbackLambda(
    private val feedback: String,
    private val email: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return ApiClient.getApi().reportFeedback(feedback, email)

    }

}
