/*
 * Activity for the half-fare plus shop, showing HalftaxPlusShopScreen in a Compose view. onCreate
 * starts the contact-phone check and sets up the view. Each onResume first shows a cancellation
 * dialog if the intent carries UNSIGNED=true, then acts on the view model's current
 * ShopSelectionState.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.extensions.backgroundDispatcher
import ch.mnc.zvv.oneapp.integration.R
import databinding.ActivityComposeBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.DialogUtils

class HalftaxPlusShopActivity : DataBindingActivity() {

    /**
     * Koin's viewModel() delegate creates the instance lazily on first access and keeps it across
     * configuration changes.
     */
    val viewModel: HalftaxPlusShopViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shopViewModel = viewModel
        // This runs in viewModelScope, so it is cancelled when the view model is cleared, not when
        // the activity is.
        shopViewModel.viewModelScope.launch { shopViewModel.checkAndUpdateContactPhone() }
        val binding = ActivityComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent { HalftaxPlusShopScreen(this) }
    }

    override fun onResume() {
        super.onResume()
        if (intent.extras
                ?.getBoolean("UNSIGNED") == true
        ) {
            // The extra is removed before the dialog is shown, so later resumes of the same intent
            // do not show the dialog again.
            intent.removeExtra("UNSIGNED")
            showCancellationDialog()
        }

        // FIRST reloads offers. THIRD is moved back to SECOND before init is launched, so the
        // state has already changed when onResume returns. Every other state is left alone.
        when (viewModel.stateFlow.value) {
            ShopSelectionState.FIRST -> viewModel.reloadOffers()
            ShopSelectionState.THIRD -> {
                val shopViewModel = viewModel
                shopViewModel.stateFlow.value = ShopSelectionState.SECOND
                // init runs on backgroundDispatcher(), not on viewModelScope's default dispatcher.
                shopViewModel.viewModelScope.launch(backgroundDispatcher()) { shopViewModel.init() }
            }

            else -> Unit
        }
    }

    fun showCancellationDialog() {
        DialogUtils.showDialog(
            this,
            buildString {
                // The bold markers become part of the dialog text: the title, then a line break,
                // then the message.
                append("[b]")
                append(getString(R.string.halbtax_plus_cancellation_title))
                append("[/b]")
                appendLine()
                append(getString(R.string.halbtax_plus_cancellation_message))
            }
        )
    }

    override fun getScreenTitle(): String = getString(R.string.abo_options_title)
}
