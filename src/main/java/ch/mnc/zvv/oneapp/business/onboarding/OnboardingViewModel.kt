/*
 * Holds the onboarding state for linking a travel-card customer record to a traveller.
 * linkTraveller loads the customer through loadData and compares it with the merged travellers
 * using isCustomerLinked. Depending on the result, it updates the given traveller, sets
 * errorMessage or syncs the main traveller, and then settles the persisted automaticInvoice flag.
 * Several properties are aliases rather than separate state: isConfirmed reads and writes
 * isChecked, and automaticInvoiceEnabled returns the same ObservableField instance as
 * isLinkPending.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.Traveller
import app.ui.support.UiHelpers

class OnboardingViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Passed to updateTravellerFromCustomer when a traveller is linked; it is separate from the
     * persisted automaticInvoice below.
     */
    var automaticInvoiceSelected = false

    /** The confirmation checkbox of the hand-entered travel card (AddSwissPassComposable). */
    @JvmField
    var isChecked = false
    /**
     * Has no storage of its own; both the getter and the setter go straight to isChecked.
     */
    var isConfirmed: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
    /** Set while the postcode field has text (BoardActionHandler 14); with a complete client number it enables Continue. */
    val automaticInvoiceEnabled: ObservableField<Boolean>
        get() = isLinkPending

    private val automaticInvoicePreference = BooleanPreference("automatic invoice", false)
    /**
     * Delegated, so every read and write goes through the preference under the key "automatic
     * invoice", which defaults to false.
     */
    var automaticInvoice by automaticInvoicePreference

    val isSwissPassLinked = ObservableField(false)
    /**
     * Also returned by automaticInvoiceEnabled, so setting either name changes the same field.
     */
    val isLinkPending = ObservableField(false)
    /**
     * Wraps both flag fields together with this view model.
     */
    @JvmField
    val observables = CombinedFlagBinding(
        this,
        arrayOf<Observable>(
            isSwissPassLinked, isLinkPending
        )
    )

    var firstName = ""
    var lastName = ""
    /**
     * linkTraveller only ever sets this, in the already-linked case, and never clears it.
     */
    var errorMessage = ""
    @JvmField
    val navigator = PhoneNumberTextWatcher(this)
    @JvmField
    val coroutineHolder = TextChangedWatcher(BoardActionHandler(this, 14) as (android.text.Editable) -> Unit)

    /**
     * Returns false only when loadData yields no customer; an already-linked customer still
     * returns true, with errorMessage filled in.
     */
    suspend fun linkTraveller(traveller: Traveller?): Boolean {
        val customer = loadData(FellowTravellerSearchCoroutine(this, traveller), null) ?: return false
        val alreadyLinked = isCustomerLinked(customer)

        // The branches are checked in order: a traveller that is not yet linked is updated; any
        // linked customer gets the error, whether or not a traveller was given; the remaining case
        // (no traveller, not linked) syncs the main traveller.
        when {
            traveller != null && !alreadyLinked -> {
                // The traveller's email replaces the customer's only for the main traveller with a
                // non-empty email.
                val updated = if (traveller.isMain && !traveller.email.isNullOrEmpty()) customer.copy(email = traveller.email) else customer

                travellerRepository.updateTravellerFromCustomer(updated, traveller, automaticInvoiceSelected)
            }
            alreadyLinked -> errorMessage = UiHelpers.requireAppContext().getString(R.string.error_swisspass_already_linked)
            else -> travellerRepository.syncMainTraveller(customer)
        }
        // With a traveller the flag keeps its value; without one it becomes true exactly when a
        // main traveller exists and has a non-empty email.
        automaticInvoice = if (traveller != null) automaticInvoice else travellerRepository.findMainTraveller()?.email.isNullOrEmpty().not()

        return true
    }

    /**
     * A match needs all three values equal: customer number, technical id and zip code.
     */
    suspend fun isCustomerLinked(customer: NovaCustomer) = travellerRepository.getTravellersMerged().any { t ->
        t.customerNumber == customer.customerNumber && t.technicalId == customer.technicalId && t.zipCode == customer.zip
    }
}
