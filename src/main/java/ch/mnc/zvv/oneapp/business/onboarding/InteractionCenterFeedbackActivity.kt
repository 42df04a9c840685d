/*
 * Shows the feedback form bound to its view model. The submit button shows progress and then sends
 * the feedback in a coroutine tied to the activity's lifecycle.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding.InteractionCenterFeedbackBinding
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The help centre's feedback form: a message and an e-mail address, sent to the backend.
 */
class InteractionCenterFeedbackActivity : DataBindingActivity() {

    val viewModel: InteractionCenterFeedbackViewModel by viewModel()

    override fun getScreenTitle(): String? = getString(R.string.interaction_center_feedback_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<InteractionCenterFeedbackBinding>(layoutInflater, R.layout.interaction_center_feedback_activity, null, false)
        binding.setViewModel(viewModel)
        bindView(binding)
        binding.submitButton.setOnClickListener {
            // Progress is shown before the launch so it is visible while submitFeedback suspends.
            // The launch is cancelled if the activity is destroyed.
            showProgress()
            lifecycleScope.launch { submitFeedback() }
        }
    }
}
