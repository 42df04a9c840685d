/*
 * Edits an existing traveller from the intent, or builds a new one through deferredValue when the
 * intent has none. A data-bound layout holds the birthdate field and the icon, save and cancel
 * buttons, and a nested Compose view renders the traveller and receipt states from two view
 * models. Receipt settings are fed into the traveller view model in onCreate. An invalid receipt
 * e-mail can send the user to the Kuko screen when SwissPass Mobile is available.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.ForwardingCallback as b_2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.databinding.TravellerEditBindingBase
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.AboFocusChangeListener
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.extensions.EndIconTintListener
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.showDialog
import di.AppComposables

/**
 * Exposes the client's isSwissPassMobileAvailable() check as a property, evaluated on each read,
 * for showInvalidEmailDialog.
 */
private val ch.sbb.swisspass.SwissPassMobileClient.isSwissPassMobileAvailable: Boolean
    get() = isSwissPassMobileAvailable()

/**
 * Used for editing and adding of travellers.
 */
class EditTravellerActivity : DataBindingActivity() {

	val cicoService = AppComposables.lazyInject(CicoPaymentService::class.java)

	// Captures the traveller on first access, and later reads keep that value even though
	// traveller re-reads the intent every time.
	private val initialTraveller by lazy {
		traveller
	}

	// A new traveller, the main one when the intent asks for it (ActionRunner's index 2).
	val deferredValue: Lazy<Traveller?> = lazy { ActionRunner(this, 2)() as Traveller }

	val editViewModel: TravellerViewModel by lazy(LazyThreadSafetyMode.NONE) {
		// With no "traveller" in the intent, the deferred traveller is used and the third argument
		// is true. For example, an add flow without the extra gives traveller == null, so the view
		// model gets deferredValue.value and true; the !! throws if that value is null.
		TravellerViewModel(application, traveller ?: deferredValue.value!!, traveller == null)
	}

	val receiptViewModel: ReceiptSettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
		// This receives the raw intent traveller, which is null in the add flow.
		ReceiptSettingsViewModel(traveller)
	}

	// Registered as a field initializer, so registration happens during construction, before the
	// activity is started, as AndroidX requires.
	val resultLauncher = registerForActivityResult(StartActivityForResult(), b_2(this, 11)::onActivityResult)

	fun showInvalidEmailDialog() {
		// With SwissPass Mobile available, the dialog offers a button that opens the Kuko screen
		// plus a close button. Otherwise only the message is shown. Either dialog is kept in
		// progressDialog.
		progressDialog = if (sessionStore.swissPassMobileClientValue.isSwissPassMobileAvailable) {
			showDialog(R.string.settings_receipt_email_invalid_message, R.string.settings_open_kuko, {
				startKuko()
			}, R.string.settings_close_kuko_dialog)
		}
		else {
			showDialog(this, R.string.settings_receipt_email_invalid_message)
		}
	}

	// Nullable and re-read from the intent on each access. Below API 33 it uses
	// getParcelableExtra; otherwise BundleArgs.extractTraveller does the lookup.
	val traveller: Traveller?
		get() = intent.run {
			if (Build.VERSION.SDK_INT < 33) {
				getParcelableExtra<Traveller>("traveller")
			}
			else {
				BundleArgs.extractTraveller(this) as Traveller?
			}
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val localBinding: TravellerEditBindingBase = DataBindingUtil.inflate(layoutInflater, R.layout.edit_traveller_activity, null, false)
		localBinding.viewModel = editViewModel
		localBinding.formModel = receiptViewModel
		localBinding.iconView.setOnClickListener(EditTravellerClickListener(this, 0))
		localBinding.saveButton.setOnClickListener(EditTravellerClickListener(this, 1))
		localBinding.cancelButton.setOnClickListener(EditTravellerClickListener(this, 2))
		bindView(localBinding)

		val receiptChecked = receiptViewModel.automaticInvoiceValue
		val receipt = receiptViewModel.requestedEmailValue

		// The receipt view model's automatic-invoice and requested-email values are handed to the
		// edit view model so that both are collected together.
		editViewModel.collectParallel(receiptChecked, receipt)

		(binding as TravellerEditBindingBase?)?.run {
			val iconLayout = birthdateTextInputLayout
			val editText = birthdateTextInputEditText
			val tintListener = EndIconTintListener(iconLayout, editText)
			editText.onFocusChangeListener = tintListener
			iconLayout.setEndIconOnClickListener(EditTravellerClickListener(this@EditTravellerActivity, 3))
			val aboListener = AboFocusChangeListener(this@EditTravellerActivity, 4)
			// This replaces the listener assigned just above with one that forwards each focus
			// change first to the tint listener and then to aboListener, so both keep working.
			editText.setOnFocusChangeListener { v, hasFocus ->
				tintListener.onFocusChange(v, hasFocus)
				aboListener.onFocusChange(v, hasFocus)
			}

			composeView.setContent {
				EditTravellerScreen(
						screenState = editViewModel.screenState,
						countryState = editViewModel.countryState,
						saveButtonState = editViewModel.saveButtonState,
						countryEnabledState = editViewModel.countryEnablement,
						receiptScreenState = receiptViewModel.screenState,
						focusManager = LocalFocusManager.current
				)
				// The receipt check reruns each time editViewModel.receiptCheck changes.
				LaunchedEffect(editViewModel.receiptCheck) {
					editViewModel.performReceiptCheck()
				}
			}
		}
	}

	override fun getScreenTitle(): String =
		if (!intent.getBooleanExtra("main traveller", false)) {
			getString(if (traveller?.isMain == true) R.string.add_traveller_onboarding_screentitle else R.string.co_traveller_edit_screen_title)
		}
		else {
			getString(R.string.add_traveller_onboarding_screentitle)
		}

	companion object {
		const val defaultFlag = 0
	}

}
