/*
 * Shows the fingerprint sign-in dialog over ScreenLockActivity and turns each outcome into a
 * result for that activity. onCreate reads the request id, the prompt text and the night mode.
 * onViewCreated colours the views and builds the FingerprintCallback. onResume starts sensor
 * authentication through that callback, and onPause stops it. Success and error send a result and
 * finish the activity, while a plain dismissal cancels; finishOnDismiss tells onDismiss whether a
 * result was already sent.
 */
package ch.sbb.swisspass

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.core.os.CancellationSignal as l3_2
import androidx.fragment.app.DialogFragment
import ch.mnc.zvv.oneapp.integration.R as IntegrationR
import fingerprint.AssetsLoader
import fingerprint.AuthenticationCallbackWrapper
import ch.mnc.zvv.oneapp.integration.databinding.FingerprintDialogContainerBinding as FingerprintViewBinding

@SuppressLint("RestrictedApi")
class FingerprintDialogFragment : DialogFragment(), FingerprintListener {
	/**
	 * Holds a value only between onCreateView and onDestroyView.
	 */
	var binding: FingerprintViewBinding? = null

	lateinit var fingerprintListener: ScreenLockActivity

	var darkMode = false

	var screenLockText: String? = null
	var requestId: String? = null

	lateinit var fingerprintUIHelper: FingerprintCallback

	/**
	 * The success and error paths clear this, so onDismiss does not add RESULT_CANCELED and a
	 * second finish after their result.
	 */
	var finishOnDismiss = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		retainInstance = true
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
		// requireArguments throws if the fragment was created without arguments.
		requestId = requireArguments().getString("REQUEST_ID")
		screenLockText = requireArguments().getString("SCREEN_LOCK_INO_TEXT")

		// An undefined night mode leaves the current setting untouched
		darkMode = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
			Configuration.UI_MODE_NIGHT_YES -> {
				true
			}
			Configuration.UI_MODE_NIGHT_NO -> {
				false
			}
			else -> {
				return
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val root = inflater.inflate(IntegrationR.layout.fingerprint_dialog_container, null, false)
		binding = FingerprintViewBinding.bind(root)
		return root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onDismiss(dialog: DialogInterface) {
		if(finishOnDismiss) {
			fingerprintUIHelper.stopListening()
			// This path runs for the cancel button or any other dismissal while no result has been
			// sent.
			fingerprintListener.setResult(Activity.RESULT_CANCELED)
			fingerprintListener.finish()
		}
	}

	override fun onPause() {
		super.onPause()
		fingerprintUIHelper.stopListening()
	}

	override fun onResume() {
		super.onResume()
		// fingerprintUIHelper is assigned in onViewCreated, which runs before onResume, so the
		// lateinit is set by this point.
		binding!!.fingerprintDescription.text = screenLockText
		fingerprintUIHelper.run {
			var fingerprintAvaialable = false
			val fingerprintManager: FingerprintManager? = AssetsLoader.getFingerprintManager(assetsLoader.context)
			// Fingerprint counts as available only when there is a manager, the hardware is
			// detected and at least one fingerprint is enrolled. Otherwise no listening starts and
			// the icon stays as onViewCreated set it.
			fingerprintAvaialable = fingerprintManager != null && fingerprintManager.isHardwareDetected
					&& AssetsLoader.getFingerprintManager(assetsLoader.context)?.hasEnrolledFingerprints() == true
			FingerprintCallback.logger.info("fingerprint isAvailable $fingerprintAvaialable")
			if (fingerprintAvaialable) {
				FingerprintCallback.logger.info("listen fingerprint authentication")
				val signalHolder = l3_2()
				// A new signal is stored on the helper and stopped is reset, so each resume starts
				// a fresh attempt.
				cancellationSignal = signalHolder
				stopped = false
				val signal = signalHolder.cancellationSignalObject as CancellationSignal
				AssetsLoader.getFingerprintManager(assetsLoader.context)
					?.authenticate(null, signal, 0, AuthenticationCallbackWrapper(this), null)
				iconView.setImageDrawable(originalIcon)
			}
		}
	}

	override fun onFingerprintOk(helper: AssetsLoader) {
		// Kind 1 is not RESET, so FingerprintTask clears finishOnDismiss, sends RESULT_CANCELED
		// with true for requestId and finishes the activity.
		FingerprintTask(fingerprintUIHelper, 1).run()
	}

	override fun onFingerprintError(helper: AssetsLoader, errMsgId: Int, errString: CharSequence) {
		finishOnDismiss = false
		// The error text is passed with code 20006 and false. finishOnDismiss is cleared first, so
		// a later dismissal sends nothing more.
		fingerprintListener.sendResult(requestId, errString.toString(), 20006, false)
		fingerprintListener.finish()
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		dialog!!.setTitle(getString(IntegrationR.string.sign_in))
		binding!!.cancelButton.setOnClickListener { dismiss() }
		val res = resources
		val white = res.getColor(IntegrationR.color.swisspass_white, null)
		var black = res.getColor(IntegrationR.color.swisspass_black, null)
		// In dark mode the description and cancel text turn white on the dark background. In light
		// mode they are black on white, and the status text uses the hint colour.
		if (darkMode) {
			black = white
		}
		val backgroundColor = if (darkMode) res.getColor(IntegrationR.color.swisspass_darkmode_background, null) else white
		val message = if (darkMode) white else res.getColor(IntegrationR.color.swisspass_fingerprint_hint_color, null)
		val drawable = if (darkMode) IntegrationR.drawable.ic_fingerprint_with_background_darkmode else IntegrationR.drawable.ic_fingerprint_with_background_lightmode
		binding!!.fingerprintIcon.setImageDrawable(res.getDrawable(drawable, null))
		binding!!.fingerprintDescription.setTextColor(black)
		binding!!.cancelButton.setTextColor(black)
		binding!!.buttonPanel.setBackgroundColor(backgroundColor)
		binding!!.fingerprintStatus.setTextColor(message)
		// The helper is rebuilt with each new view, so it refers to the icon and status views of
		// the current binding.
		val assetsLoader: AssetsLoader = AssetsLoader(requireActivity())
		fingerprintUIHelper = FingerprintCallback(assetsLoader, binding!!.fingerprintIcon, binding!!.fingerprintStatus, this)
	}
}
