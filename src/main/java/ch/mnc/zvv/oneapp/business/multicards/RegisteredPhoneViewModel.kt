/*
 * Holds the registered phone number state for one multicard: a traveller flow starting at null, a
 * loading flag starting at false, and a phoneNumber property backed by a string preference.
 * Creating the view model starts CollectMulticardFlowCoroutine in its viewModelScope, so that work
 * is cancelled when the view model is cleared.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class RegisteredPhoneViewModel(val multicard: Multicard) : ViewModel() {
  val repository: TravellerRepository by inject(TravellerRepository::class.java)
  val phoneNumberFlow = MutableStateFlow<Traveller?>(null)

  val isLoading = MutableLiveData(false)

  private val phoneNumberPreference = StringPreference("registered phone number", null)
  var phoneNumber: String? by phoneNumberPreference

  init {
    viewModelScope.launch {
      CollectMulticardFlowCoroutine(this@RegisteredPhoneViewModel).run()
    }
  }
}
