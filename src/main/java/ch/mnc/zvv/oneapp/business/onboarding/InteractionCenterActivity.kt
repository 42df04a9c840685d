/*
 * Shows the help centre: inflates its layout, gives each contact button a click listener, and
 * observes the view model to show or hide the chat and pin buttons and to pass on the help topic
 * groups.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.integration.R
import databinding.InteractionCenterActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The help centre: call, write, chat or give feedback, and the help topics from the settings.
 */
class InteractionCenterActivity : DataBindingActivity() {

    /**
     * This is Koin's lazy delegate, first read in onCreate, where the observers are attached.
     */
    val viewModel: InteractionCenterViewModel by viewModel()

    override fun getScreenTitle(): String? = getString(R.string.interaction_center_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<InteractionCenterActivityBinding>(layoutInflater, R.layout.interaction_center_activity, null, false)
        bindView(binding)
        // Every button gets the same listener class, and the second argument tells the buttons
        // apart.
        binding.phoneButton.setOnClickListener(InteractionCenterClickListener(this, 0))
        binding.emailButton.setOnClickListener(InteractionCenterClickListener(this, 1))
        binding.chatButton.setOnClickListener(InteractionCenterClickListener(this, 2))
        binding.pinButton.setOnClickListener(InteractionCenterClickListener(this, 3))
        binding.feedbackButton.setOnClickListener(InteractionCenterClickListener(this, 4))
        // The chat is offered only when the settings allow it.
        viewModel.ralderelAllowed.observe(this) { binding.chatButton.isVisible = it == true; binding.pinButton.isVisible = it == true }
        // Every value of the groups list goes, through the observer, to the group callback made
        // with this activity.
        viewModel.groups.observe(this, FunctionObserver(InteractionCenterGroupCallback(this, 0), 0))
    }
}
