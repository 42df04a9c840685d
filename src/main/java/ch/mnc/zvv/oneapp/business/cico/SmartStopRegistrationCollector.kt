/*
 * For each non-null number, saves it through AppHelpers and marks the view model as registered; a
 * null value changes nothing.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.helpers.AppHelpers

class SmartStopRegistrationCollector(private val viewModel: CicoViewModel2) : suspend (String?) -> Unit {
    override suspend fun invoke(lastRegisteredNumber: String?) {
        if (lastRegisteredNumber != null) {
            AppHelpers.saveRegisteredPhoneNumber(lastRegisteredNumber)
            this.viewModel.isPhoneNumberRegistered.value = true
        }
    }
}
