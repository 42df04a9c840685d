/*
 * Gives the start screen lazily injected access to CicoService and CicoJourneyRepository, plus a
 * loading flag that data-bound layouts can observe.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoJourneyRepository
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import di.AppComposables

class CicoStartViewModel(app: Application) : BaseViewModel(app) {

    val cicoService = AppComposables.lazyInject(CicoService::class.java)
    val paymentService = AppComposables.lazyInject(CicoJourneyRepository::class.java)

    @JvmField
    val loading = ObservableBoolean(false)

}
