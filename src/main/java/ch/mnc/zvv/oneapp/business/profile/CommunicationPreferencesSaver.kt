package ch.mnc.zvv.oneapp.business.profile

import app.network.ApiClient

/**
 * Executes an API call to persist the user's communication preferences to the Kuko server.
 *
 * This coroutine calls the
 * `setNovaCustomerCommunicationpreferences` API. It first retrieves the current
 * traveller's technical ID, then sends the new preference values (including reminder
 * settings, email, and language) as string enums.
 *
 * After the API call returns, it saves the traveller through the
 * `travellerRepository` with the email found in the `KukoViewModel`.
 * Note that this update does *not* include the reminder settings
 *
 * @param kukoViewModel The shared `KukoViewModel` instance holding the user's
 * preferences and traveller data.
 */
suspend fun CommunicationPreferencesSaver(kukoViewModel: KukoViewModel) =
	ApiClient.getApi().setNovaCustomerCommunicationpreferences(
		clientTechnicalId = (kukoViewModel.loadResult.value!!).technicalId!!,
		yearlyAboReminder = kukoViewModel.firstMedium.get()!!.name,
		monthlyAboReminder = kukoViewModel.secondMedium.get()!!.name,
		generalReminder = kukoViewModel.thirdMedium.get()!!.name,
		communicationEmail = kukoViewModel.email.get(),
		communicationLanguage = kukoViewModel.language.get()!!.name.lowercase()
	).also {
		// Runs only after the API call returns, so a throwing request saves nothing. Each !! above
		// throws before any request if its value is unset.
		kukoViewModel.travellerRepository
			.saveTraveller(kukoViewModel.loadResult.value!!.apply {
				// Changes the loaded traveller in place, and a null email is written as null.
				this.email = kukoViewModel.email.get()
			})
	}
