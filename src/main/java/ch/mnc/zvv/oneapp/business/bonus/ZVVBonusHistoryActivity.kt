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

class ZVVBonusHistoryActivity : DataBindingActivity() {

    companion object {
        const val SOURCE_ID = 0
    }

    val viewModel: KickbackRepository by n0.c_2.J(KickbackRepository::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        // Same "events" key that KickbackEventAction uses, but here an array list of events is
        // read.
        intent.extras?.let { bundle ->
            (
                if (Build.VERSION.SDK_INT < 33) {
                    // The typed call is used below API 33, getKickbackEvents from 33 on. A missing
                    // list yields null and falls through to the loading below.
                    bundle.getParcelableArrayList<KickbackInfo.KickbackEvent>("events")
                } else {
                    BundleExtras.getKickbackEvents(bundle)
                }
            )
                ?.let { events ->
                    (this.binding as ComposeBinding?)?.composeView?.setContent {
                        BonusArrayContent(events).invoke(currentComposer, 0)
                    }
                    // Return skips the loading below, so the events are loaded only when no
                    // list arrived.
                    return
                }
        }
        lifecycleScope.launch(getMainContext()) {
            loadKickbackEvents()
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.kickback_title) + " " + getString(R.string.kickback_market_test)
    }
}
