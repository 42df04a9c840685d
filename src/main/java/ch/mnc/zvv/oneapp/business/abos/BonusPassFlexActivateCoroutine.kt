/*
 * Activates the bonus pass flex abo through the API with the technical id and activation date,
 * posts the returned Leistung to bonusPassFlexLive as a new BonusPassFlex, and returns it.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.models.Leistung
import app.network.ApiClient

suspend fun BonusPassFlexViewModel.activateBonusPass(technicalId: String, activationDate: Long): Leistung {
    val leistungsId = bonusPassFlex.abo.leistungsId
    val l: Leistung = ApiClient.getApi().bonusPassFlexActivate(
        technicalId,
        leistungsId,
        activationDate
    )
    bonusPassFlexLive.postValue(
        BonusPassFlex(l)
    )
    return l
}
