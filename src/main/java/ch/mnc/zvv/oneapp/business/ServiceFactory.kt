/*
 * Each call fetches a service from the activity's Koin instance. Kind 0 gives the payment service
 * and any other kind gives the BeOutListener.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.cico.services.BeOutListener
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService as CicoPaymentViewModel
import org.koin.android.ext.android.getKoin as getScope

class ServiceFactory(val activity: BaseActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.getScope().get<CicoPaymentViewModel>()
            }

            else -> {
                activity.getScope().get<BeOutListener>()
            }
        }
    }
}
