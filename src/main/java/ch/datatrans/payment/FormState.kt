package ch.datatrans.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The state of the card form. */
class FormState : ViewModel() {
    val cvvHint = MutableLiveData<CardFormStep>()

    /** True once the form is sent with a card number and an expiry date, false when one is missing. */
    val submitted = LiveEvent<Boolean>()

    fun onSubmit() {
        submitted.postValue(FormStateHolder.cardNumber.number != null && FormStateHolder.expiry.expiry != null)
    }
}
