package ch.datatrans.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The events of the result screen. */
class ResultViewModel : ViewModel() {
    val triggerEvent = MutableLiveData<Unit>()
    val notifyEvent = MutableLiveData<Unit>()
}
