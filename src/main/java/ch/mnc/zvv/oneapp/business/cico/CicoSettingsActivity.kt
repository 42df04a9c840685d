/*
 * Hosts the payment settings as Compose content driven by PaymentViewModel, and closes the screen
 * when saveSettings emits. While resumed, it runs loadLocationAccuracy in a job kept on the view
 * model, and onPause cancels that job. Smart stop is switched off whenever the system blocks
 * notifications, both on resume and when the user turns it on.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import dialogs.showAlertDialog
import kotlinx.coroutines.launch

class CicoSettingsActivity : DataBindingActivity() {

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[PaymentViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeBinding = ComposeBinding.inflate(layoutInflater)

        bindView(composeBinding)

        composeBinding.composeView.setContent { PaymentContent(viewModel) }

        lifecycleScope.launch {
            // Every emission closes the screen.
            viewModel.saveSettings.collect { finish() }
        }
    }

    override fun onPause() {
        super.onPause()

        viewModel.apply {
            // The job lives on the view model, so the activity cancels it here.
            job?.cancel()
            job = null
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.apply {
            job = viewModelScope.launch { loadLocationAccuracy() }
        }

        // Checked on every resume, so returning from the system settings with notifications still
        // blocked switches smart stop off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            viewModel.setBeOutEnabled(false)
        }
    }

    /** Smart stop switched on while the system blocks notifications asks to allow them in the settings, or turns it off again. */
    fun onSmartStopChanged(enabled: Boolean) {
        viewModel.setBeOutEnabled(enabled)
        // The switch is stored first; the dialog then offers the settings or cancel.
        if (enabled && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showAlertDialog(R.string.cico_smart_stop_push_notif_error, R.string.settings, CicoSettingsAction(this, 0), R.string.cancel_button, CicoSettingsAction(this, 1))
        }
    }

    override fun getScreenTitle(): String = getString(R.string.settings_screen_title)
}
