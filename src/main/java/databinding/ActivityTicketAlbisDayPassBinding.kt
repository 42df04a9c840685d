package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.tickets.DayPassViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout activity_ticket_albis_day_pass: the start stop field and the order button.
 * The field shows the name of the stop that the view model holds.
 */
class ActivityTicketAlbisDayPassBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val inputField: EditText = view.findViewById(R.id.inputField)
    val actionButton: Button = view.findViewById(R.id.actionButton)

    private val stateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = requestRebind()
    }

    var viewModel: DayPassViewModel? = null
        set(value) {
            field?.bindingState?.removeOnPropertyChangedCallback(stateCallback)
            field = value
            value?.bindingState?.addOnPropertyChangedCallback(stateCallback)
            requestRebind()
        }

    init {
        view.tag = null
        setRootTag(view)
    }

    override fun executeBindings() {
        inputField.setText(viewModel?.bindingState?.get()?.name)
    }
}
