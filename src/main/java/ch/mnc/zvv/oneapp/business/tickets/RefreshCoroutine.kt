/*
 * Awaits the given suspending lambda once and returns when it completes.
 */
package ch.mnc.zvv.oneapp.business.tickets

    suspend fun RefreshCoroutine(refreshLambda: suspend () -> Unit) {
        refreshLambda()
    }
