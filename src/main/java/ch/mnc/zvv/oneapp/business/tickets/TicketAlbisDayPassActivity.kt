package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.AboFocusChangeListener
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.business.profile.ProfileDependencyProvider
import ch.mnc.zvv.oneapp.integration.R
import androidx.activity.compose.ForwardingCallback
import databinding.ActivityTicketAlbisDayPassBinding

class TicketAlbisDayPassActivity : DataBindingActivity()  {

    /**
     * ViewModel of the day pass screen
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ProfileDependencyProvider(this, 10))

    // The day pass view model under the name the action button reads.
    val vm: DayPassViewModel get() = viewModel as DayPassViewModel
    /**
     * Registered as a field initializer, so it runs during construction, before the activity is
     * started, as registerForActivityResult requires.
     */
    val resultLauncher =
        registerForActivityResult(
            androidx.fragment.app.RequestType(1),
            ForwardingCallback(this, 13)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; bindView() below puts the binding on screen.
        val dataBinding = DataBindingUtil.inflate<ActivityTicketAlbisDayPassBinding>(
            layoutInflater,
            R.layout.activity_ticket_albis_day_pass,
            null,
            false
        )
        // The provider's value must be a DayPassViewModel, or this cast throws.
        dataBinding.viewModel = viewModel as DayPassViewModel
        dataBinding.inputField.onFocusChangeListener =
            AboFocusChangeListener(this, 6)
        dataBinding.actionButton.setOnClickListener(
            ClickActionListener(
                this,
                17
            )
        )
        // Runs last, after the view model and both listeners are set on the binding.
        bindView(dataBinding)
    }

    companion object {
        const val DEFAULT_VALUE: Boolean = false

        // The day pass until its last sales day, then the page that says it is no longer sold.
        fun start(context: Context) = androidx.work.impl.w_2.P(context)

        // Opened from a deep link
        fun open(context: Context) = start(context)
    }
}
