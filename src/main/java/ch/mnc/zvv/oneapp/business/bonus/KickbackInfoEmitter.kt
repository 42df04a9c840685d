/*
 * Emits loaded kickback info, or the empty value when loading returns null.
 */
package ch.mnc.zvv.oneapp.business.bonus

import ch.mnc.zvv.oneapp.models.KickbackInfo

internal suspend fun BonusViewModel.emitKickbackInfo() {
    events.emit(controller.value.loadKickbackInfo() ?: KickbackInfo.empty)
}
