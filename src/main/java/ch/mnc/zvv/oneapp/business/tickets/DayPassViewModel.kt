/*
 * Holds day pass screen state for data binding: a loading flag starting at false and an observable
 * start stop that is empty until set.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.Stop

class DayPassViewModel(application: Application) : BaseViewModel(application) {

    val loading = NonNullObservableField(false)
    /**
     * The start stop that the user chose, if any.
     */
    val bindingState = ObservableField<Stop>()

}
