/*
 * Refreshes each stored traveller from a customer lookup after loadedFlow completes, skipping the
 * whole run if a lookup already succeeded today. Travellers are handled one by one: a failed
 * lookup is logged and the loop continues. If any lookup result differed from its traveller, the
 * user profile data is refreshed once at the end.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.isSameDayAsToday
import app.network.ApiClient
import timber.log.Timber

suspend fun HomeViewModel3.updateTravellers() {
	loadedFlow.join()
	if (isSameDayAsToday(lastSwisspassUpdate)) {
		return
	}

	var changed = false
	for (traveller in travellerRepository.getAllTravellers()) {
		val cardNumber = traveller.customerNumber
		val zipCode = traveller.zip
		val userId = traveller.technicalId
		// Travellers without card data and without a technical id cannot be looked up
		if ((cardNumber == null || zipCode == null) && (userId == null || userId.isBlank())) {
			continue
		}

		var isMainUser = false
		try {
			// The lookup result takes the traveller's stored email before it is compared and
			// applied.
			val c = ApiClient.getApi().searchNovaCustomer(cardNumber, zipCode, userId).copy(email = traveller.email)
			if (!traveller.equals(c)) {
				changed = true
				isMainUser = traveller.isMain
				traveller.uuid
			}
			travellerRepository.updateTravellerFromCustomer(c, traveller, null)

			lastSwisspassUpdate = currentCalendar().timeInMillis

			// The payment user is upserted only for the main traveller, and only when the lookup
			// result differed from it.
			if (isMainUser) {
				val cico = zalririxCicoServiceLazy.value
				val p = cicoPaymentServiceLazy.value as ZalririxPaymentService
				val paymentMethod = p.getZalririxPaymentMethod()
				cico.upsertZalririxUser(paymentMethod?.aliasPaymentMethod, traveller.firstname, traveller.lastname, traveller.email, traveller.birthdate)
			}
		}
		catch (e: Exception) {
			Timber.e("failure updating traveller $traveller: $e")
		}
	}

	if (changed) {
		userProfileRepository.refreshData()
	}
}
