/*
 * Shows the departure board options screen, bound to a view model built from the DepartureOptions
 * that the screen action invoker supplies. The layout is inflated with data binding, given the
 * view model and passed to bindView, and then the six chips are marked as switches for
 * accessibility.
 */
package ch.mnc.zvv.oneapp.business.home

import org.koin.core.parameter.ParametersHolder
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.HomeFragmentBinding

class DepartureOptionsActivity : DataBindingActivity() {

    private val screenActionInvoker = ScreenActionInvoker(this, 4)

    /**
     * Lazy, so the view model, which needs application, is created on first use after the activity
     * is attached rather than during construction; NONE skips locking, so it must be read on the
     * main thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { DepartureOptionsViewModel(application, (screenActionInvoker() as ParametersHolder).get<DepartureOptions>()) }

    override fun getScreenTitle(): String = getString(R.string.departure_board_options)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<HomeFragmentBinding>(
            layoutInflater, R.layout.activity_departure_options, null, false
        ).also {
            it.setViewModel(viewModel)
            // The primary button hands the chosen options back and closes the screen.
            it.primaryButton.setOnClickListener(ClickActionListener(this, 7))
        }
        bindView(binding)

        // Let accessibility services announce the chips as switches
        listOf(binding.chipOne, binding.chipTwo, binding.chipThree,
            binding.chipFour, binding.chipFive, binding.chipSix).forEach {
            it.setAccessibilityClassName("android.widget.Switch")
        }
    }
}
