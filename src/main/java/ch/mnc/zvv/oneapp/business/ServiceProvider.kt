/*
 * Each invoke resolves an app-level dependency from the application's Koin instance. Kind 0 gives
 * CicoService, kind 1 gives the traveller repository, and any other kind gives the SwissPass
 * session.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.android.ext.android.getKoin as getScope

class ServiceProvider(val app: App, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                app.getScope().get<CicoService>()
            }

            1 -> {
                app.getScope().get<TravellerRepository>()
            }

            else -> {
                app.getScope().get<SwissPassSession>()
            }
        }
    }
}
