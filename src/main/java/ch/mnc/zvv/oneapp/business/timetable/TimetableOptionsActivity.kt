/*
 * Shows a screen for editing timetable options and returns the chosen set to the caller as an
 * activity result. The Koin view model is built from the options bundle in the launching intent,
 * bound to the inflated layout, and read again when the apply button is pressed.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.TimetableOptionsBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 Activity to set Default options for Timetable information
 */
class TimetableOptionsActivity : DataBindingActivity() {

    /**
     * Resolved lazily on first access in onCreate; intent.extras!! throws if the activity was
     * started without extras.
     */
    val viewModel: TimetableOptionsViewModel by viewModel { org.koin.core.parameter.parametersOf(TimetableExtras.getTimetableOptionsBundle(intent.extras!!)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: TimetableOptionsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_timetable_options,null, false)
        binding.viewModel = viewModel
        bindView(binding)

        binding.timeSlider.accessibilityDelegate = SwitchAccessibilityDelegate(0)
        binding.distanceSlider.accessibilityDelegate = SwitchAccessibilityDelegate(1)

        // The chips report the Switch class name, so accessibility services announce them as
        // on/off toggles.
        binding.chipEvening.setAccessibilityClassName("android.widget.Switch")
        binding.chipMorning.setAccessibilityClassName("android.widget.Switch")
        binding.chipNight.setAccessibilityClassName("android.widget.Switch")
        binding.chipFirst.setAccessibilityClassName("android.widget.Switch")
        binding.chipCableCar.setAccessibilityClassName("android.widget.Switch")
        binding.chipFunicular.setAccessibilityClassName("android.widget.Switch")
        binding.chipTram.setAccessibilityClassName("android.widget.Switch")
        binding.chipBoat.setAccessibilityClassName("android.widget.Switch")
        binding.chipBus.setAccessibilityClassName("android.widget.Switch")
        binding.chipTrain.setAccessibilityClassName("android.widget.Switch")

        // Hands the chosen options back to the search, which saves and applies them.
        binding.applyButton.setOnClickListener({
            // setResult must run before finish so the caller receives the options under the key
            // "timetable_options".
            setResult(RESULT_OK, android.content.Intent().putExtra("timetable_options", viewModel.currentOptions()))
            finish()
        })
    }

    override fun getScreenTitle() = getString(R.string.timetable_options_title)


}
