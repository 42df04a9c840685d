/*
 * Starts the renewal order flow for the multicard shown in a MulticardDetailFragment. run looks up
 * the card's origin and destination stops through hafasRepository. It then builds NovaOrderParams,
 * an optional PeriodSegment and a fare type from the card's fields, and hands them with the Renew
 * sale funnel to startOrderFlow on the hosting BaseActivity.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.startOrderFlow
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.enums.FareType
import dialogs.showMessageDialog

class RenewMulticardCoroutine(
    private val fragment: MulticardDetailFragment,
) {
    suspend fun run() {
        val activity = fragment.requireActivity()
        // A null didokFrom gives a null departure. A code the repository cannot find shows a
        // dialog and returns from run, so no order flow starts.
        val departure =
            fragment.multicard.didokFrom
                ?.let { did ->
                    fragment.viewModel.hafasRepository.getStop(did) ?: run {
                        activity.showMessageDialog(R.string.tickets_favorites_no_longer_available)
                        return
                    }
                }
        // Same rule for the destination. This lookup runs only once the departure lookup has
        // succeeded or was skipped.
        val destination =
            fragment.multicard.didokTo
                ?.let { did ->
                    fragment.viewModel.hafasRepository.getStop(did) ?: run {
                        activity.showMessageDialog(R.string.tickets_favorites_no_longer_available)
                        return
                    }
                }
        val params =
            NovaOrderParams(
                fragment.multicard.productType,
                fragment.multicard.didokFrom,
                fragment.multicard.didokTo,
                fragment.multicard.viaList,
                fragment.multicard.zones,
            )
        // A period exists only when durationValue is set, and durationUnit must then be non-null
        // or the !! throws.
        val period =
            fragment.multicard.durationValue?.let {
                PeriodSegment.Companion.build(
                    it.toInt(),
                    fragment.multicard.durationUnit!!,
                )
            }
        // halfFare is nullable, so only true selects HALF_FARE; false and null both give
        // FULL_FARE.
        val fareType = if (fragment.multicard.halfFare == true) FareType.HALF_FARE else FareType.FULL_FARE
        (fragment.requireActivity() as BaseActivity).startOrderFlow(
            params = params,
            saleFunnel = SaleFunnel.Renew,
            steps = fragment.multicard.priceLevel,
            origin = departure,
            destination = destination,
            voucherDidokCode = fragment.multicard.viaList,
            purchaseType = fragment.multicard.klass,
            rideDate = period,
            waggonTypePreference = fareType,
        )
    }
}
