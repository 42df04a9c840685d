package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.runtime.currentComposer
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
        // With no extras at all, the event is loaded below.
        intent.extras?.let { bundle ->
            (if (Build.VERSION.SDK_INT < 33) {
                // Below API 33 the untyped getParcelable is used; from 33 on, getKickbackEvent
                // reads it. A missing "events" entry yields null and falls through to the
                // loading below.
                bundle.getParcelable<KickbackInfo.KickbackEvent>("events")
            } else {
                BundleExtras.getKickbackEvent(bundle) as KickbackInfo.KickbackEvent?
            })?.let { event ->
                (this.binding as ComposeBinding?)?.composeView?.setContent {
                    KickbackEventPanel(event).invoke(currentComposer, 0)
                }
                // Return ends onCreate, so a handed-over event is shown without loading.
                return
            }
        }
        lifecycleScope.launch(getMainContext()) {
            collectKickbackEvents()
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.kickback_title) + " " + getString(R.string.kickback_market_test)
    }
}
