/*
 * A suspending function object that, on each invoke, reads the loader's cache repository provider
 * value and returns its getLeistungen result for the stored id.
 */
package ch.mnc.zvv.oneapp.repository

internal class GetTicketByIdLambda(
    private val loader: RecentLeistungenLoader,
    private val tId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {

        return loader.cacheRepositoryProvider.value.getLeistungen(tId)
    }
}
