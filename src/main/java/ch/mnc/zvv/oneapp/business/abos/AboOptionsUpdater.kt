/*
 * Triggers loadOffers on the options activity's view model, forwarding an optional valid-from
 * value and the similarity-check flag.
 */
package ch.mnc.zvv.oneapp.business.abos

/**
 * класс для обновления предложений
 */
class AboOptionsUpdater(
    private val activity: AboOptionsActivity,
    private val newValidFrom: Long?,
    private val checkNewOffersSimilarity: Boolean,
) {

    /**
     * runs viewModel.loadOffers
     */
    suspend fun update() {

        activity.viewModel.loadOffers(newValidFrom, checkNewOffersSimilarity)
    }
}
