/*
 * Shows an editing screen for a traveller passed in the intent extras under "BUNDLE_TRAVELLER",
 * rendered in Compose inside a ComposeBinding. The lazily built TravellerViewModel supplies the
 * screen, country and save-button states. Its receipt check is started from a LaunchedEffect, and
 * the screen title depends on whether the traveller is the main one.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import app.databinding.ComposeBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller

class EditSwissPassTravellerActivity : DataBindingActivity() {

	private val viewModel: TravellerViewModel by lazy(LazyThreadSafetyMode.NONE) {
		TravellerViewModel(application, traveller, false)
	}

	/**
	 * The extras are re-read on every access. On API 33 and later the typed getParcelable overload
	 * is used. The !! throws a NullPointerException when the extras or the "BUNDLE_TRAVELLER"
	 * entry are missing.
	 */
	val traveller: Traveller
		get() = intent.extras?.let {
			if (Build.VERSION.SDK_INT < 33) {
				it.getParcelable<Traveller>("BUNDLE_TRAVELLER")
			}
			else {
			it.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
			}
		}!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = ComposeBinding.inflate(layoutInflater)
		bindView(binding)
		binding.composeView.setContent {
			EditTravellerScreen(
				screenState = viewModel.screenState,
				countryState = viewModel.countryState,
				saveButtonState = viewModel.saveButtonState,
				countryEnabledState = viewModel.countryEnablement
			)
			// This runs performReceiptCheck on first composition and again whenever the
			// receiptCheck key changes.
			LaunchedEffect(viewModel.receiptCheck) {
				viewModel.performReceiptCheck()
			}
		}
	}

	override fun getScreenTitle(): String =
		getString(if (traveller.isMain) R.string.main_traveller_edit_screen_title else R.string.co_traveller_edit_screen_title)

	companion object {
		const val defaultFlag = 0
	}
}
