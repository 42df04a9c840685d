package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ProfileCardsBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.business.abos.FunctionDelegateObserver
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import di.AppComposables
import kotlinx.coroutines.launch

/** Runs action in context; callback gets null or the failure when it is done. */
private fun kotlinx.coroutines.CoroutineScope.launchWithProgress(
	action: suspend kotlinx.coroutines.CoroutineScope.() -> Unit, callback: (Any?) -> Unit, context: kotlin.coroutines.CoroutineContext,
): kotlinx.coroutines.Job = launch(context, block = action).apply { invokeOnCompletion(callback) }

/**
 * Used for handling payment methods.
 */
class PaymentMethodsActivity : DataBindingActivity() {

	val cicoService = AppComposables.lazyInject(CicoPaymentService::class.java)

	val viewModel: PaymentMethodsViewModel by lazy(LazyThreadSafetyMode.NONE) {
		PaymentMethodsViewModel(application)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding: ProfileCardsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.payment_methods_activity, null, false)
		binding.setProfileViewModel(viewModel)
		binding.confirmButton.setOnClickListener(ClickActionListener(this, 13))
		bindView(binding)
		// Changes to the selected method go to handler action 1.
		viewModel.selectedMethodLive.observe(this,
				FunctionDelegateObserver(PaymentMethodsActionHandler(this, 1), 7))
		// Enabling the payment service on creation runs under a progress indicator; its result
		// goes to handler action 0.
		showProgressForJob(lifecycleScope.launchWithProgress(
				action = {
					PaymentMethodsEnableCoroutine(this@PaymentMethodsActivity).execute()
				},
				callback = PaymentMethodsActionHandler(this, 0),
				context = getDefaultContext()
		), null)
	}

	/**
	 * Separates the resume right after creation from later returns to this screen.
	 */
	private var firstResume = true

	public override fun onResume() {
		super.onResume()
		// Only later resumes call disable, so the enable started in onCreate is not undone at
		// once.
		if (!firstResume) {
			lifecycleScope.launch {
				PaymentMethodsDisableCoroutine(this@PaymentMethodsActivity).execute()
			}
		}
		firstResume = false
	}

	override fun getScreenTitle(): String =
		getString(R.string.settings_payment_methods_title)

	// The confirm button adds a method through the payment SDK; the new method then comes to selectPaymentMethod.
	suspend fun loadPaymentMethods() = PaymentMethodsLoadCoroutine(this).execute()

	// Once the payment service is enabled, the saved payment methods are added to the lists.
	fun addPaymentMethod() {
		lifecycleScope.launch { viewModel.reloadPaymentMethods() }
	}

	// Deleting asks first, and HTA methods open their balance instead.
	suspend fun deletePaymentMethod(method: PaymentMethod) = deletePaymentMethodCoroutine(this, method)

	// A new method reloads the list and offers to use it for check-in.
	suspend fun selectPaymentMethod(method: PaymentMethod) = paymentMethodUpdateCoroutine(method)

	companion object {

		const val REQUEST_NFC_SETTINGS = 0

	}

}
