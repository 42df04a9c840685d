/*
 * Resolves a dependency from the activity's Koin scope each time it is invoked: index 0 yields
 * CicoPaymentService, and any other index yields ChangeListener.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.repository.ChangeListener
import app.ui.support.UiHelpers

class ServiceResolver(
    val activity: HalftaxPlusActivationActivity,
    val serviceIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (serviceIndex) {
            0 -> UiHelpers.getKoinScope(activity).get<CicoPaymentService>()
            else -> UiHelpers.getKoinScope(activity).get<ChangeListener>()
        }
    }
}
