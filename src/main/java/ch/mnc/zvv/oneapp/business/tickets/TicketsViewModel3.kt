package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.k_2
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField

class TicketsViewModel(application: Application) : BaseViewModel(application) {

    val loading = NonNullObservableField(false)
    /**
     * Pairs a status with a message that may be null.
     */
    val bindingState = k_2<Pair<Resource.Status, String?>>()

}
