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
     * Koin resolves this lazily on first access, which happens in onCreate after super.onCreate.
     */
    val viewModel: TimetableOptionsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: TimetableOptionsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_timetable_options,null, false)
        binding.viewModel = viewModel
        bindView(binding)

        // Both sliders use the same delegate class, told apart only by the index passed in.
        binding.timeSlider.accessibilityDelegate = SwitchAccessibilityDelegate(0)
        binding.distanceSlider.accessibilityDelegate = SwitchAccessibilityDelegate(1)

        // Accessibility services treat these chips as switches, since each one toggles on and off.
        binding.chipEvening.accessibilityClassName = "android.widget.Switch"
        binding.chipMorning.accessibilityClassName = "android.widget.Switch"
        binding.chipNight.accessibilityClassName = "android.widget.Switch"
        binding.chipFirst.accessibilityClassName = "android.widget.Switch"
        binding.chipCableCar.accessibilityClassName = "android.widget.Switch"
        binding.chipFunicular.accessibilityClassName = "android.widget.Switch"
        binding.chipTram.accessibilityClassName = "android.widget.Switch"
        binding.chipBoat.accessibilityClassName = "android.widget.Switch"
        binding.chipBus.accessibilityClassName = "android.widget.Switch"
        binding.chipTrain.accessibilityClassName = "android.widget.Switch"

        // Only closes the screen; this listener saves nothing itself.
        binding.applyButton.setOnClickListener({
            finish()
        })
    }

    override fun getScreenTitle() = getString(R.string.timetable_options_title)


}
