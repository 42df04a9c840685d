/*
 * Binds the ticket options screen to a TicketOptionsViewModel. Setting the model requests a
 * rebind. executeBindings then registers four LiveData of the model under ids 0 to 3 and copies
 * their values onto the class and period radios, the terms switch and the Buy and confirm buttons.
 * Pending work is reported whenever a model is set, and n accepts every change it is told of.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

/**
 * Views of the layout ticket_options_activity: the period and class choices, the zones map button,
 * the offers in a ComposeView, the summary with the terms' switch, and the order buttons.
 */
class TicketOptionsActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 4) {
    val periodLeftButton: RadioButton = view.findViewById(R.id.periodLeftButton)
    val periodRightButton: RadioButton = view.findViewById(R.id.periodRightButton)
    val periodSingleButton: RadioButton = view.findViewById(R.id.periodSingleButton)
    val firstClassButton: RadioButton = view.findViewById(R.id.firstClassButton)
    val secondClassButton: RadioButton = view.findViewById(R.id.secondClassButton)
    val zonesMapButton: ImageView = view.findViewById(R.id.zonesMapButton)
    /**
     * executeBindings never writes to this view.
     */
    val composeView: ComposeView = view.findViewById(R.id.composeView)
    val summaryText: TextView = view.findViewById(R.id.summaryText)
    val infoButton: ImageView = view.findViewById(R.id.infoButton)
    val iconView: ImageView = view.findViewById(R.id.iconView)
    val acceptTermsTextView: TextView = view.findViewById(R.id.acceptTermsTextView)
    val termsSwitch: SwitchCompat = view.findViewById(R.id.termsSwitch)
    val cancelButton: Button = view.findViewById(R.id.cancelButton)
    val confirmButton: Button = view.findViewById(R.id.confirmButton)
    val buyButton: Button = view.findViewById(R.id.buyButton)

    /**
     * Setting the model only requests a rebind; its LiveData are registered in executeBindings,
     * not here.
     */
    var viewModel: TicketOptionsViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }

    init {
        view.tag = null
        setRootTag(view)
    }

    /**
     * Pending work is reported for as long as a model is set, not only after a change, so every
     * check for pending bindings finds work once a model exists.
     */
    override fun i(): Boolean = viewModel != null

    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = true

    // The period and class buttons show the chosen period and class; the switch shows the terms accepted, and Buy
    // and Next are on while the view model allows buying.
    override fun executeBindings() {
        // With no model, nothing is registered or written, and the views keep what they last
        // showed.
        val model = viewModel ?: return
        updateLiveDataRegistration(0, model.selectedClass)
        updateLiveDataRegistration(1, model.selectedPeriod)
        updateLiveDataRegistration(2, model.isBuyEnabled)
        updateLiveDataRegistration(3, model.acceptedTermsLive)
        termsSwitch.isChecked = model.acceptedTermsLive.value == true
        buyButton.isEnabled = model.isBuyEnabled.value == true
        // Confirm copies Buy's state, read back from the button that was just set.
        confirmButton.isEnabled = buyButton.isEnabled
        // A null or other class leaves both class radios unchecked.
        firstClassButton.isChecked = model.selectedClass.value == ProductOptionsClass.Class1
        secondClassButton.isChecked = model.selectedClass.value == ProductOptionsClass.Class2
        // Neither side radio is checked with one segment or none, and first() is reached only when
        // there are at least two segments, so an empty list never throws. For example, with
        // segments A, B and C, a selected A checks only the left radio, C only the right, and B
        // neither.
        periodLeftButton.isChecked = model.periodSegments.size > 1 && model.selectedPeriod.value == model.periodSegments.first()
        periodRightButton.isChecked = model.periodSegments.size > 1 && model.selectedPeriod.value == model.periodSegments.last()
    }

    companion object {
        /**
         * Inflates with no parent and without attaching, so the caller places the root itself;
         * DataBindingUtil returns the binding for this layout, typed as this class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TicketOptionsActivityBinding =
            DataBindingUtil.inflate(inflater, R.layout.ticket_options_activity, null, false)
    }
}
