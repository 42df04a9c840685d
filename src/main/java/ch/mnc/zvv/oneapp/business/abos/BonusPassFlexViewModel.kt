package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import uitools.UiHelpers
import app.util3.AppUtils2

class BonusPassFlexViewModel(
    application: Application,
    val bonusPassFlex: BonusPassFlex,
) : BaseViewModel(application) {

    val bonusPassFlexLive = MutableLiveData<BonusPassFlex>(bonusPassFlex)
    /**
     * Computed once from the constructor argument. Later values posted to bonusPassFlexLive do not
     * change this label.
     */
    val validityLabel: String = UiHelpers.requireAppContext().getString(
        R.string.abo_validity_label,
        formatTechnicalDate(bonusPassFlex.abo.customerValidFromTime),
        formatTechnicalDate(bonusPassFlex.abo.endValidity),
    )

    suspend fun reloadBonusPass(daysBack: Long) {
        // Waits for the initial load so loadResult holds the selected traveller.
        initialLoad.await()
        // With no selected traveller or no technical id, nothing is loaded and no error is
        // reported.
        val selectedTraveller = loadResult.value ?: return
        val technicalId = selectedTraveller.technicalId ?: return
        loadData(
            BonusPassFlexActivateCoroutine(this, technicalId, daysBack),
            AboLeistungCollector(this),
        )
    }

    suspend fun deactivateBonusPass(activationLeistung: String) {
        initialLoad.await()
        val selectedTraveller = loadResult.value ?: return
        val technicalId = selectedTraveller.technicalId ?: return
        loadData(
            {
                val response = repository.bonusPassFlexDeactivate(
                    technicalId,
                    bonusPassFlex.abo.leistungsId,
                    activationLeistung,
                )
                // postValue can be called from any thread.
                bonusPassFlexLive.postValue(BonusPassFlex(response))
                response
            },
            { failure ->
                bonusPassFlex.abo.leistungsId
                AppUtils2.logFailure(failure)
                AppUtils2.reportFailure(failure)
                // A failure is logged, reported and turned into a false result.
                false
            },
        )
    }
}
