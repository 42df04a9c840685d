/*
 * Publishes whether the bonus shows, the inverse of hideZvvBonus, to the kickback flow, then
 * handles the launch deep link on the default context.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.models.Settings
import di.getFromKoin
import ch.mnc.zvv.oneapp.extensions.defaultContext
import kotlinx.coroutines.withContext

internal suspend fun SplashActivity.showBonus(settings: Settings) {
    getFromKoin(null, KickbackRepository::class.java).kickbackFlow.emit(!settings.hideZvvBonus)
    withContext(defaultContext) {
        handleDeepLink()
    }
}
