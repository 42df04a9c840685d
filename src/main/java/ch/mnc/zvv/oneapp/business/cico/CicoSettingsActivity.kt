package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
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
            // Every emission of saveSettings closes the screen.
            viewModel.saveSettings.collect { finish() }
        }
    }

    override fun onPause() {
        super.onPause()

        viewModel.apply {
            // The job runs in viewModelScope, which outlives this pause, so it has to be cancelled
            // here.
            job?.cancel()
            job = null
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.apply {
            // A new accuracy job starts on each resume and is paired with the cancel in onPause.
            job = viewModelScope.launch { loadLocationAccuracy() }
        }

        // If the system blocks notifications, the option is turned off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            viewModel.setBeOutEnabled(false)
        }
    }

    override fun getScreenTitle(): String = getString(R.string.settings_screen_title)
}
