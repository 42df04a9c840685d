/*
 * Handles an ApiFailure for the BonusPassFlexViewModel by reading the abo's leistungsId and the
 * failure's string form.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.failure.ApiFailure

// liefert immer false
suspend fun BonusPassFlexViewModel.collectAboLeistung(failure : ApiFailure) : Boolean {
    val leistungsId = bonusPassFlex.abo.leistungsId
    failure.toString()
    return false
}
