package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.getAgeCategory
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TravellerViewModel(application: Application, val traveller: Traveller, val isNew: Boolean) : BaseViewModel(application) {
    val hasFirstname = traveller.firstname.isNotEmpty()
    val firstnameValid = MutableStateFlow(value = traveller.firstname.isNotEmpty())
    val lastnameValid = MutableStateFlow(value = traveller.lastname.isNotEmpty())
    @JvmField
    val birthdateFlow = MutableStateFlow(value = traveller.birthdate)
    val ageCategory: LiveData<AgeCategory?> = birthdateFlow.map { it?.let { getAgeCategory(it, null) } }.asLiveData()
    @JvmField
    val isOverSixteen = ObservableField(traveller.birthdate?.let { getAgeCategory(it, null) } == AgeCategory.OverSixteen)
    val ageDependentLabel = HalfFareBinding(this, arrayOf<Observable>(isOverSixteen))
    val hasHalfFare = MutableLiveData(traveller.hasHalfFare)
    val firstnameCommand = TextChangedWatcher {
        firstnameValid.value = it.isNotEmpty()
    }
    val lastnameCommand = TextChangedWatcher {
        lastnameValid.value = it.isNotEmpty()
    }
    val dobLabel = ObservableInt(R.string.add_traveller_onboarding_dob_label)
    val firstnameLabelRes = R.string.add_traveller_onboarding_firstname_label
    val isSaving = MutableLiveData(false)
    // An existing traveller is being edited, not a new one added.
    val isEditing get() = !isNew

    // A traveller handed in by the editor's intent, or a new one when there is none.
    constructor(traveller: Traveller?) :
        this(UiHelpers.requireAppContext().applicationContext as Application, traveller ?: Traveller(), traveller == null)

    // The compose part of the editor (EditTravellerScreen): the traveller, its country, whether the
    // country may be changed (only while adding one) and whether the form can be saved.
    val screenState = MutableStateFlow(traveller)
    val countryState = MutableStateFlow(traveller.countryCode)
    val countryEnablement = MutableStateFlow(isNew)

    // The receipt settings of the form (see collectParallel); a receipt asked for needs an e-mail
    // address.
    private val receiptRequested = MutableStateFlow(false)
    private val receiptEmail = MutableStateFlow<String?>(null)
    private val receiptValid = MutableStateFlow(true)

    val saveButtonState: StateFlow<Boolean> = combine(firstnameValid, lastnameValid, receiptValid) { first, last, receipt ->
        first && last && receipt
    }.stateIn(viewModelScope, SharingStarted.Eagerly, firstnameValid.value && lastnameValid.value)

    // The form's save button (TravellerEditBinding) is enabled by isSaving, which follows whether the
    // form can be saved.
    init {
        viewModelScope.launch { saveButtonState.collect { isSaving.value = it } }
    }

    /** Changes whenever the receipt settings change, so the screen checks them again. */
    val receiptCheck: Pair<Boolean, String?> get() = receiptRequested.value to receiptEmail.value

    /** Keeps the receipt settings of the form up to date, both in parallel. */
    fun collectParallel(requested: Flow<Boolean>, email: Flow<String?>) {
        viewModelScope.launch { requested.collect { receiptRequested.value = it } }
        viewModelScope.launch { email.collect { receiptEmail.value = it } }
    }

    suspend fun performReceiptCheck() {
        receiptValid.value = !receiptRequested.value || receiptEmail.value?.isValidEmail() == true
    }
}
