package ch.mnc.zvv.oneapp.business.onboarding

import android.os.Bundle
import androidx.compose.runtime.currentComposer
import androidx.databinding.DataBindingUtil
import app.databinding.OnboardingPostcodeBinding
import app.factories.LazyProviderSwitch
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject

/**
 * Links a travel card entered by hand: its client number and the holder's postcode, for the main
 * user or for the fellow traveller in the "fellow_traveller" extra. With "onboarding" (the default)
 * it goes home afterwards; otherwise it finishes with RESULT_OK.
 */
class AddSwissPassManuallyActivity : DataBindingActivity() {

    /**
     * Unsynchronized lazy, first read in onCreate on the main thread.
     */
    val viewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LazyProviderSwitch(this, 23)() as OnboardingViewModel
    }

    val userRepositoryLazy = inject<CicoPaymentService>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: OnboardingPostcodeBinding = DataBindingUtil.inflate(layoutInflater, R.layout.add_swisspass_manually_activity, null, false)
        binding.setViewModel(viewModel)
        bindView(binding)

        // The end icon of the client number field explains where the number is found.
        binding.nameLayout.setEndIconOnClickListener(AddSwissPassClickListener(this, 0))
        binding.submitButton.setOnClickListener(AddSwissPassClickListener(this, 1))
        binding.composeView.setContent {
            AddSwissPassComposable(this, 1).invoke(currentComposer, 0)
        }
    }
}
