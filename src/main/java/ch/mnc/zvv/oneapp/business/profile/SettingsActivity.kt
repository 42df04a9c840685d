/*
 * Runs the settings screen. Two lazily built view models fill a data-bound form, and a dropdown
 * lets the user pick the app language from a fixed list of three. onCreate starts a load whose
 * errors go to a handler. onResume refreshes the biometric labels and the receipt email and
 * reloads a value each time the screen returns. Dialogs opened by showSwissPassDialog,
 * onEventReceived and requestPasswordReset are kept in the inherited dialog field, and several
 * methods serve as entry points for callbacks and listeners that receive this activity.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BiometricActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.extensions.launchWithErrorHandling
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.getOverridenLanguage
import app.databinding.ProfileFormBinding
import di.lazyInject
import dialogs.showConfirmDialog
import dialogs.showDialog
import dialogs.showMessage
import kotlinx.coroutines.launch

class SettingsActivity : BiometricActivity() {

    /** The form's binding, once bindView has set it. */
    val dataBinding: androidx.databinding.ViewDataBinding?
        get() = binding

    companion object {
        /**
         * No new-task flag is added, so the context passed in should be an Activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    val settingsViewModel: SettingsViewModel2 by lazy(mode = LazyThreadSafetyMode.NONE) {
        ProfileDependencyProvider(this, 1)() as SettingsViewModel2
    }

    /**
     * Built with a callback that holds this activity. Like settingsViewModel, it uses NONE
     * locking, so it must first be read on the main thread.
     */
    val accountViewModel: ReceiptSettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(3, this, SettingsCallback(this, 0))() as ReceiptSettingsViewModel
    }

    override fun getScreenTitle(): String {
        val screenTitle = getString(R.string.settings_screen_title)
        return screenTitle
    }

    val cicoService = lazyInject(CicoService::class.java)

    /**
     * Read and written through StringPreference under the key "overriden language"; until a value
     * is written, it yields the device language.
     */
    var savedOverridenLanguage: String? by StringPreference("overriden language", LanguageHelper.getDeviceLanguage())

    fun showSwissPassDialog() {
        // When SwissPass mobile is available, the dialog adds a button that runs
        // SettingsCallback(this, 4); otherwise the same text appears as a plain message.
        dialog = if (services.swissPassMobileClient.isSwissPassMobileAvailable()) {
            showDialog(
                R.string.settings_receipt_email_invalid_message,
                R.string.settings_open_kuko,
                SettingsCallback(this, 4),
                R.string.settings_close_kuko_dialog
            )
        } else {
            showMessage(
                R.string.settings_receipt_email_invalid_message
            )
        }
    }

    /** A failed load of the settings shows the error. */
    fun onEventReceived(error: Any?) {
        dialog = dialogs.DialogUtils.showErrorDialog(this, error)
    }

    fun onEmailSaveFailed() {
        showMessage(R.string.errormsg_connectivity_noemailsave)
        accountViewModel.clearEmailError()
    }

    fun requestPasswordReset() {
        // noItems chooses the path. When it is true, the phone number is cleared, the biometric
        // labels are refreshed and SettingsToggleCoroutine runs on a background context in
        // appScope rather than in this activity's lifecycleScope. When it is false, a confirm
        // dialog with the password-forgotten text is shown.
        val canChangePassword = settingsViewModel.noItems.get()
        if (canChangePassword) {
            val viewModel = settingsViewModel
            viewModel.registeredPhoneNumber.set(null)
            viewModel.updateBiometricLabels()
            appScope.launch(backgroundContext(), block = SettingsToggleCoroutine(viewModel))
        } else {
            dialog = showConfirmDialog(SettingsActionHandler(this, 1), R.string.password_forgotten_message, SettingsCallback(this, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = this.layoutInflater
        val binding = DataBindingUtil.inflate<ProfileFormBinding>(inflater,
                    R.layout.settings_activity,
                    null,
                    false
                )

        // Both view models and the two button listeners are set before bindView receives the
        // binding.
        binding.run {
            formViewModel = settingsViewModel
            dialogViewModel = accountViewModel

            cancelButton.setOnClickListener(SettingsClickListener(this@SettingsActivity, 0))
            saveButton.setOnClickListener(SettingsClickListener(this@SettingsActivity, 1))
        }

        bindView(binding)

        (dataBinding as ProfileFormBinding?)?.run {
            val dropdown = countryDropdown

            // Values and labels are parallel lists, so dropdown position i shows label i and
            // stands for value i; SelectionItemClickListener receives the value list to map a
            // position back.
            val valuesOfRadioButtons = listOf("system", "de", "en")
            val optionsOfRadioButtons = listOf(
                    getString(R.string.settings_language_default),
                    getString(R.string.settings_language_de),
                    getString(R.string.settings_language_en)
                )

            val adapter = ArrayAdapter<String>(
                dropdown.context,
                android.R.layout.simple_dropdown_item_1line,
                optionsOfRadioButtons
            )

            dropdown.setAdapter(adapter)

            dropdown.setOnItemClickListener(SelectionItemClickListener(valuesOfRadioButtons, this@SettingsActivity))

            // The stored language picks the label shown at start. For example, "en" gives index 2
            // and the English label, while a null language leaves the text empty. Passing false to
            // setText stops the dropdown from filtering its list by that text.
            val index = getOverridenLanguage()?.let { valuesOfRadioButtons.indexOf(it) }
            if (index != null) {
                dropdown.setText(optionsOfRadioButtons[index], false)
            }
            dropdown.setDropDownBackgroundResource(R.drawable.background_dropdown)

            val compose = composeView
            compose.setContent {
                ProfileScreenLambda(this@SettingsActivity, 1)(androidx.compose.runtime.currentComposer, 0)
            }
        }

        // Launched in lifecycleScope, with failures routed to SettingsActionHandler(this, 0); the
        // resulting job is handed to the inherited registerJob.
        registerJob(
            lifecycleScope.launchWithErrorHandling(
                block = SettingsLoadCoroutine(this@SettingsActivity),
                onError = SettingsActionHandler(this@SettingsActivity, 0)
            ),
            null
        )
    }

    override fun onResume() {
        super.onResume()
        with(settingsViewModel) {
            updateBiometricLabels()
        }
        with(settingsViewModel) {
            receiptEmail.set(savedReceiptEmail)
        }
        // viewModelScope belongs to the view model, so this load is cancelled only when the model
        // is cleared, not when the activity stops.
        settingsViewModel.viewModelScope.launch { LoadValueCoroutine(settingsViewModel).run() }
    }
}
