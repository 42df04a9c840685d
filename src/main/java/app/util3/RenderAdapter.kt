package app.util3

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.adapters.TextViewBindingAdapter
import app.model.Country
import bindings.CicoInputBindingImpl
import bindings.CicoRequirementsBindingImpl
import bindings.CommonInputBindingImpl
import bindings.CommonOptionBindingImpl
import bindings.FeedbackBindingImpl
import bindings.OfferReservationBindingImpl
import bindings.SettingsBindingImpl
import bindings.TicketEligibilityBindingImpl
import bindings.TicketsBindingImpl
import bindings.TimetableFilterBindingImpl
import bindings.TravellerFormBindingImpl
import ch.mnc.zvv.oneapp.business.tickets.OfferReservationState
import phonestate.CountrySelected
import phonestate.InputState
import phoneutil.PhoneParser
import java.util.concurrent.ConcurrentHashMap

/**
 * The data-binding listener that writes a view's value back into the view model, and the phone
 * field's formatting callback. Which type delegate must hold depends on the method called, and
 * calling a method whose expected type does not match throws ClassCastException. kind chooses the
 * binding in onChange.
 */
class RenderAdapter(
    @JvmField var delegate: Any?,
    @JvmField val kind: Int
) : androidx.databinding.InverseBindingListener {

    /** The call screen's background colour, when this adapter holds the call UI configuration. */
    @JvmField
    var backgroundColor: ColorValue? = null

    /**
     * delegate starts out null here, so it has to be set before any method that casts it is
     * called.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * The cache map read by getCachedValue; 16 is only the map's initial capacity.
     */
    constructor() : this(
        ConcurrentHashMap<Any?, Any?>(16),
        1
    )

    /**
     * Writes the current view value back into the view model, with kind choosing the binding.
     * Kinds 8 to 17 are listed, and every other kind is treated as the ticket eligibility binding.
     * When the view model or result is null, nothing is written.
     */
    override fun onChange() {
        when (this.kind) {
            8 -> {
                val binding = this.delegate as CommonInputBindingImpl
                val textString = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.enteredText?.set(textString)
            }
            9 -> {
                val binding = this.delegate as CicoInputBindingImpl
                val textString = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.inputText?.set(textString)
            }
            10 -> {
                val binding = this.delegate as TravellerFormBindingImpl
                val textString = TextViewBindingAdapter.getTextString(binding.firstnameField)
                binding.viewModel?.traveller?.setFirstname(textString)
            }
            11 -> {
                val binding = this.delegate as FeedbackBindingImpl
                val textString = TextViewBindingAdapter.getTextString(binding.feedbackField)
                binding.viewModel?.feedbackText?.set(textString)
            }
            12 -> {
                val binding = this.delegate as CicoRequirementsBindingImpl
                val checked = binding.requirementCheckBox.isChecked
                binding.viewModel?.requirementAccepted?.set(checked)
            }
            13 -> {
                val binding = this.delegate as OfferReservationBindingImpl
                val checked = (binding.checkBox as AppCompatCheckBox).isChecked
                (binding.state as OfferReservationState?)?.checked?.setValue(checked)
            }
            14 -> {
                val binding = this.delegate as SettingsBindingImpl
                val checked = binding.settingSwitch.isChecked
                binding.viewModel?.settingEnabled?.setValue(checked)
            }
            15 -> {
                val binding = this.delegate as TicketsBindingImpl
                val checked = binding.optionCheckBox.isChecked
                binding.viewModel?.optionSelected?.setValue(checked)
            }
            16 -> {
                val binding = this.delegate as CommonOptionBindingImpl
                val checked = binding.optionCheckBox.isChecked
                binding.viewModel?.optionChecked?.setValue(checked)
            }
            17 -> {
                val binding = this.delegate as TimetableFilterBindingImpl
                val checked = binding.filterCheckBox.isChecked
                // the flag stores the opposite of the check box
                binding.viewModel?.optionExcluded?.set(!checked)
            }
            else -> {
                val binding = this.delegate as TicketEligibilityBindingImpl
                val checked = binding.eligibilityCheckBox.isChecked
                binding.result?.confirmed?.set(checked)
            }
        }
    }

    /**
     * Acts only while a country is selected. If the number does not parse, or its country code
     * differs from the selected country's phone code, the first country in the list with that code
     * is selected. When parsing fails the code is null, nothing matches, and the selection stays.
     */
    fun onValueFormatted(extractedValue: String, formattedValue: String) {
        val picker = delegate as me.ibrahimsn.lib.j_2
        val state = picker.d.value as InputState
        if (state is CountrySelected) {
            val parser = picker.c.value as PhoneParser
            val digits = extractedValue.replace("\\s+", "")
            val country = state.country
            val number = parser.parse(digits, country.countryIso)
            val phoneCode = country.phoneCode
            if (number == null || phoneCode != number.getCountryCode()) {
                // switch to the country that owns the dialled code
                val code: Int? = if (number == null) null else number.getCountryCode()
                // If several countries share a phone code, the earliest one in the list wins.
                val firstOrNull = (picker.f as List<*>).map { it as Country }
                    .firstOrNull { code != null && it.phoneCode == code }
                if (firstOrNull != null) {
                    me.ibrahimsn.lib.j_2.c(picker, firstOrNull)
                }
            }
        }
    }

}
