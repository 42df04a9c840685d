/*
 * Onboarding screen for check-in requirements. It wires buttons to location and notification
 * permission requests, to opening the terms URL in a browser and to payment method selection. The
 * view model observes this activity's lifecycle, so it refreshes payment state and polls location
 * accuracy only while the screen is resumed. Tapping the container posts the
 * "REQUEST_PAYMENT_METHOD" fragment result. The listener registered at the end of onCreate
 * receives it and reloads the terms state. The notification button's visibility is recomputed on
 * every resume and after every permission answer.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.CicoRequirementsBinding
import kotlinx.coroutines.launch
import app.ui.support.UiHelpers

class OnboardingCicoActivity : DataBindingActivity() {

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CicoRequirementsViewModel::class.java]
    }

    var zalririxConfigured by BooleanPreference("zalririx configured", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val onboardingBinding = DataBindingUtil.inflate<CicoRequirementsBinding>(layoutInflater, R.layout.onboarding_cico_activity, null, false)
        onboardingBinding.viewModel = viewModel
        onboardingBinding.declineButton.setOnClickListener { finish() }
        onboardingBinding.container.setOnClickListener {
            // The result carries an empty bundle; only its arrival matters to the listener below.
            supportFragmentManager.setFragmentResult("REQUEST_PAYMENT_METHOD", bundleOf())
        }
        onboardingBinding.actionButton.setOnClickListener {
            this@OnboardingCicoActivity.apply {
                // When fine location is already granted, nothing is requested. Otherwise fine and
                // coarse location are requested together, with the warning title in upper case.
                if (hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) return@setOnClickListener
                requestPermission(this, getString(R.string.onboarding_cico_accuracy_state_title_warning).uppercase(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
        onboardingBinding.secondaryButton.setOnClickListener {
            this@OnboardingCicoActivity.apply {
                // When notifications are already allowed, no request is made.
                if (hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) return@setOnClickListener
                requestPermission(this, getString(R.string.dialog_notifications_desc), Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        onboardingBinding.confirmButton.setOnClickListener {
            lifecycleScope.launch {
                // Without a terms URL in the settings, the tap does nothing.
                val url = viewModel.loadTermsUrl() ?: return@launch
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(browserIntent)
                } catch (_: ActivityNotFoundException) {
                    showError(getString(R.string.dialog_no_browser_desc))
                }
            }
        }
        onboardingBinding.root.findViewById<android.view.View>(R.id.addPaymentMethodButton).setOnClickListener(AccountStatusContinuation(this, 1))
        onboardingBinding.root.findViewById<android.view.View>(R.id.phoneNumberContainer).setOnClickListener(AccountStatusContinuation(this, 3))
        onboardingBinding.root.findViewById<android.view.View>(R.id.continueButton).setOnClickListener(AccountStatusContinuation(this, 4))

        bindView(onboardingBinding)
        // From here on, the view model's onResume and onPause run with this activity's lifecycle.
        lifecycle.addObserver(viewModel)
        (binding as CicoRequirementsBinding?)?.titleText?.let {
            // The link in the title opens the same terms URL as the confirm button.
            UiHelpers.setLinkifiedText(it, R.color.links) {
                lifecycleScope.launch {
                    val url = viewModel.loadTermsUrl() ?: return@launch
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(browserIntent)
                    } catch (_: ActivityNotFoundException) {
                        showError(getString(R.string.dialog_no_browser_desc))
                    }
                }
            }
        }

        // Registered with this activity as lifecycle owner, so results are delivered only while it
        // is at least started.
        supportFragmentManager.setFragmentResultListener("REQUEST_PAYMENT_METHOD", this) { _, _ ->
            lifecycleScope.launch { viewModel.refreshTermsState() }
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission may have changed in the system settings while the screen was away.
        showMissingPermissions()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        showMissingPermissions()
    }

    // The notifications button shows only while notifications are not allowed.
    private fun showMissingPermissions() {
        (binding as CicoRequirementsBinding?)?.secondaryButton?.isVisible = !hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun getScreenTitle(): String = getString(R.string.cico_screen_title)

    companion object Launcher {
        /** Opens the check-in requirements: permissions, location accuracy, payment method and terms. */
        fun start(context: android.content.Context) {
            // Opens the requirements screen without extras.
            context.startActivity(android.content.Intent(context, OnboardingCicoActivity::class.java))
        }
    }
}
