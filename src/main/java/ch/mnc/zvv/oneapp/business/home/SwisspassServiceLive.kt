package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import di.lazyInject

/**
 * The SwissPass account service of the home screen: refreshes the logged-in user's customer infos.
 */
class SwisspassServiceLive {
    private val session by lazyInject<SwissPassSession>()
    private val sessionHelper by lazyInject<SwissPassSessionHelper>()

    /** Reloads the user infos; without force only when none are known yet. */
    suspend fun updateCustomerInfo(force: Boolean) {
        if (force || sessionHelper.currentUser == null) {
            session.loadUserInfo()
        }
    }
}
