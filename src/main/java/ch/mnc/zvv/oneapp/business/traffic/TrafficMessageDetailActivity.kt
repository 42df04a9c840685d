/*
 * Shows one disruption message that callers pass as a Parcelable extra under "BUNDLE_MESSAGE".
 * message() reads that extra with the call that fits the API level. The Koin view model is built
 * from the message on first access. onCreate finishes early when the extra is missing, so the view
 * model is only created once a message is known to exist.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.databinding.TrafficMessageDetailBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One disruption: its period, head, text, the transport means it touches and its links. The
 * message comes in the BUNDLE_MESSAGE extra, from the message lists and from a push.
 */
class TrafficMessageDetailActivity : DataBindingActivity() {

    internal val viewModel: TrafficMessageViewModel by viewModel { parametersOf(message()) }

    /**
     * From API 33 the typed overload is used; below it the deprecated untyped one, hence the
     * suppression.
     */
    @Suppress("DEPRECATION")
    private fun message(): TrafficMessage? =
        if (Build.VERSION.SDK_INT < 33) intent.getParcelableExtra("BUNDLE_MESSAGE")
        else intent.getParcelableExtra("BUNDLE_MESSAGE", TrafficMessage::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing to show without a message.
        if (message() == null) {
            finish()
            return
        }
        val binding = TrafficMessageDetailBinding(layoutInflater.inflate(R.layout.traffic_message_detail_activity, null, false))
        // This is the view model's first access, after the null check, so it is never created with
        // a null message.
        binding.setViewModel(viewModel)
        bindView(binding)
    }

    override fun getScreenTitle(): String = getString(R.string.traffic_message_detail_title)

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun open(context: Context, message: TrafficMessage) {
            // Uses the same extra key that message() reads; changing one without the other leaves
            // the screen finishing at once.
            context.startActivity(Intent(context, TrafficMessageDetailActivity::class.java).putExtra("BUNDLE_MESSAGE", message))
        }

        fun newIntent(context: Context, message: TrafficMessage): Intent =
            Intent(context, TrafficMessageDetailActivity::class.java).putExtra("BUNDLE_MESSAGE", message)
    }
}
