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

class TravellerViewModel(application: Application, val traveller: Traveller, val isNew: Boolean) : BaseViewModel(application) {
    val hasFirstname = traveller.firstname.isNotEmpty()
    val firstnameValid = MutableStateFlow(value = traveller.firstname.isNotEmpty())
    val lastnameValid = MutableStateFlow(value = traveller.lastname.isNotEmpty())
    val birthdateFlow = MutableStateFlow(value = traveller.birthdate)
    val ageCategory: LiveData<AgeCategory?> = birthdateFlow.map { it?.let { getAgeCategory(it, null) } }.asLiveData()
    val isOverSixteen = ObservableField(traveller.birthdate?.let { getAgeCategory(it, null) } == AgeCategory.OverSixteen)
    val ageDependentLabel = AgeDependentLabelField(this, arrayOf<Observable>(isOverSixteen))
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
}
