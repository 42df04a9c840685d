/*
 * Suspends the caller until the auth client's lifecycle job completes or is cancelled.
 */
package ch.mnc.zvv.oneapp.business.cico.services

suspend fun WaitForJobLambda(authClient: ZalririxAuthClient) {
    authClient.lifecycleJob.join()
}
