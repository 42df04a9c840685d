/*
 * Waits for the Kuko view model, fetches the communication preferences and copies reminder media,
 * email and language into its observable fields; a null result leaves those fields unchanged.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences

/**
 * Store Kunden-Kommunikations-Daten im ViewModel-Objekt verfügbar
 */
suspend fun CommunicationPreferencesLoader(kukoViewModel: KukoViewModel) {
	// Suspends until ready completes, before any fetch starts.
	kukoViewModel.ready.join()

	// always load the current preferences
	val cachedCommunicationPrefs: NovaCustomerCommunicationpreferences? = loadData(
		FetchCommunicationPrefsCoroutine(kukoViewModel)::run, null
	)
	kukoViewModel.enabled.set(false)
	if (cachedCommunicationPrefs != null) {
		// update the preference fields from this response
		kukoViewModel.firstMedium.set(cachedCommunicationPrefs.yearlyAboReminder)
		kukoViewModel.secondMedium.set(cachedCommunicationPrefs.monthlyAboReminder)
		kukoViewModel.thirdMedium.set(cachedCommunicationPrefs.generalReminder)
		// A null email keeps the field's previous value.
		cachedCommunicationPrefs.communicationEmail?.let {
			kukoViewModel.email.set(it)
		}
		kukoViewModel.language.set(cachedCommunicationPrefs.communicationLanguage)

		// Set only when a response arrived.
		kukoViewModel.isLoading.value = true
	}
}
