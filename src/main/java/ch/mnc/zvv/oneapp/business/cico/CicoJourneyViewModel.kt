/*
 * Holds the state of a journey report form: three text fields bound through a
 * CicoRequirementsBinder, the journey's leg items and the offered problem reasons. Creating it
 * starts loading those reasons, and submitRequirements sends the form through the support service.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.cico.services.CicoSupportService
import ch.mnc.zvv.oneapp.models.CicoJourney
import di.AppComposables
import kotlinx.coroutines.launch

class CicoJourneyViewModel(
    application: Application,
    journey: CicoJourney
) : JourneyLegsViewModel(
    application,
    journey
) {
    /**
     * Resolved on first use, not at construction.
     */
    internal val requirementsService by AppComposables.lazyInject<CicoSupportService>()

    // form fields
    @JvmField
    val stationCode = ObservableField<String>()
    @JvmField
    val lineCode = ObservableField<String>()
    @JvmField
    val ticketCode = ObservableField<String>()

    val journeyLiveData = MutableLiveData<List<CicoUiJourneyLegItem>>(emptyList())

    // The problem reasons that the report form offers.
    val emailState = MutableLiveData<List<String>>(emptyList())

    // form state
    @JvmField
    val requirementsBinder: CicoRequirementsBinder

    /**
     * Property initializers run in declaration order, so the three fields already exist when the
     * binder receives them here.
     */
    init {
        requirementsBinder = CicoRequirementsBinder(
            this,
            stationCode,
            lineCode,
            ticketCode
        )

        // Runs in viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            loadEmail()
        }
    }

    /**
     * The fields map as stationCode to requesterEmail, lineCode to subject and ticketCode to body;
     * each !! throws if that field was never set.
     */
    suspend fun submitRequirements(): Result<*> {
        return requirementsService.sendSupportEmail(
            journeyId = journey.journeyId,
            requesterEmail = stationCode.get()!!,
            subject = lineCode.get()!!,
            body = ticketCode.get()!!
        )
    }

}
