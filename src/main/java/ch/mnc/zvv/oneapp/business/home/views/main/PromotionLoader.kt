/*
 * Runs from PromotionResumeObserver inside viewModelScope. The load time is written only after the
 * list is posted, so a failed call keeps the earlier time for the next resume check.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.HomePromotion
import app.network.ApiClient

/**
 * Loads promotions, keeps the valid ones and stores them together with the load time.
 */
class PromotionLoader(private val viewModel: CalendarViewModel) {
    suspend fun load() {
        try {
            val api = ApiClient.getApi()
            val lang = LanguageHelper.supportedLanguage()
            val now = api.getPromotions(lang)
            val valid = ArrayList<HomePromotion>()
            for (p in now) {
                if (p.isValid()) valid.add(p)
            }
            // postValue may be called off the main thread, and it posts an empty list when no
            // promotion is valid.
            viewModel.events.postValue(valid)
            viewModel.selectedCalendar = currentCalendar()
        } catch (e: Exception) {
            ApiClient.mapToErrorResult(e).toString()
        }
    }
}
