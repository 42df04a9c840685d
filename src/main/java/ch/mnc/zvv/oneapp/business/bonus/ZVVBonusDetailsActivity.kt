package ch.mnc.zvv.oneapp.business.bonus

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo
import app.databinding.ComposeBinding
import kotlinx.coroutines.launch

class ZVVBonusDetailsActivity : DataBindingActivity() {

    companion object {
        const val SOURCE_ID = 0
    }

    val viewModel: KickbackRepository by n0.c_2.J(KickbackRepository::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        // With no extras at all, both the event panel and the error collector below are skipped.
        intent.extras?.let { bundle ->
            (if (Build.VERSION.SDK_INT < 33) {
                // Below API 33 the untyped getParcelable is used; from 33 on, getKickbackEvent
                // reads it. A missing "events" entry yields null and falls through to the error
                // collector.
                bundle.getParcelable<KickbackInfo.KickbackEvent>("events")
            } else {
                BundleExtras.getKickbackEvent(bundle) as KickbackInfo.KickbackEvent?
            })?.let { event ->
                (this.binding as ComposeBinding?)?.composeView?.setContent {
                    KickbackEventPanel(event)
                }
                // Return ends onCreate, so once an event is shown, errors from viewModel are never
                // collected or displayed on this screen.
                return
            }
        }
        lifecycleScope.launch(getMainContext()) {
            viewModel.error.collect { message ->
                if (message == null) return@collect
                getMarketTestDialog().displayErrorInDialog(this@ZVVBonusDetailsActivity, message)
            }
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.kickback_title) + " " + getString(R.string.kickback_market_test)
    }
}
