/*
 * Asks the repository whether the view model's abo can be exchanged using technicalId.
 */
package ch.mnc.zvv.oneapp.business.abos

class CheckExchangeSuspend(
    private val viewModel: AboOfferViewModel,
    private val technicalId: String
) {
    suspend fun run() = viewModel.leistungRepository.checkExchange(viewModel.abo.asLeistung.leistungsId, technicalId)
}
