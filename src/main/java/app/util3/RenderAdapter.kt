package app.util3

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.AboOverviewBinding
import app.databinding.CicoCheckoutBinding
import app.databinding.TravellerEditBinding
import app.databinding.FeedbackFormBinding
import app.databinding.OnboardingCicoActivityBinding
import app.databinding.OfferItemBinding
import app.databinding.DebugSettingsBinding
import app.databinding.DateRangeSheetBinding
import app.databinding.ChoiceBinding
import ch.mnc.zvv.oneapp.business.tickets.OfferReservationState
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
                val binding = this.delegate as AboOverviewBinding
                val textString = TextViewBindingAdapter.getTextString(binding.emailInput)
                binding.subscription?.email?.set(textString)
            }
            9 -> {
                val binding = this.delegate as CicoCheckoutBinding
                val textString = TextViewBindingAdapter.getTextString(binding.firstInput)
                binding.viewModel?.ticketCode?.set(textString)
            }
            10 -> {
                val binding = this.delegate as TravellerEditBinding
                val textString = TextViewBindingAdapter.getTextString(binding.firstnameEditText)
                binding.viewModel?.traveller?.firstname = textString
            }
            11 -> {
                val binding = this.delegate as FeedbackFormBinding
                val textString = TextViewBindingAdapter.getTextString(binding.secondEditText)
                binding.viewModel?.emailText?.set(textString)
            }
            12 -> {
                val binding = this.delegate as OnboardingCicoActivityBinding
                val checked = binding.toggle.isChecked
                binding.viewModel?.acceptTerms?.set(checked)
            }
            13 -> {
                val binding = this.delegate as OfferItemBinding
                val checked = (binding.selectionCheckBox as AppCompatCheckBox).isChecked
                (binding.item as OfferReservationState?)?.mandatorySeatReservationState?.setValue(checked)
            }
            14 -> {
                val binding = this.delegate as DebugSettingsBinding
                val checked = binding.archiveSwitch.isChecked
                binding.viewModel?.lastSettingResponse?.setValue(checked)
            }
            17 -> {
                val binding = this.delegate as ChoiceBinding
                val checked = binding.radioSecond.isChecked
                // the flag stores the opposite of the check box
                binding.viewModel?.isLoading?.set(!checked)
            }
            else -> {
                val binding = this.delegate as DateRangeSheetBinding
                val checked = binding.optionTwo.isChecked
                binding.profile?.loading?.set(checked)
            }
        }
    }
}
