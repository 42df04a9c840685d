/*
 * Maps a traveller to a selection warning. Travellers flagged isNewbornToSix get CHILD_UNDER_SIX
 * before HalfTaxPlusBalanceStore is asked, an unavailable balance gives
 * HALFTAX_PLUS_NOT_AVAILABLE, and otherwise the result is null.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalfTaxPlusBalanceStore
import ch.mnc.zvv.oneapp.models.Traveller

class HalfTaxPlusAvailabilityContinuation : suspend (Traveller) -> SelectionWarning? {

    override suspend operator fun invoke(traveller: Traveller): SelectionWarning? {
        return if (traveller.isNewbornToSix) SelectionWarning.CHILD_UNDER_SIX else if (!HalfTaxPlusBalanceStore.isAvailable(traveller)) SelectionWarning.HALFTAX_PLUS_NOT_AVAILABLE else null
    }
}
