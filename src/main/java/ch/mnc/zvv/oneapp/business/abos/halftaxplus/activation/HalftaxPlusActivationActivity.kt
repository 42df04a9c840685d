/*
 * Hosts the activation screen. onCreate inflates a compose binding and hands its content to
 * ActivityComposeLambda case 2, which works with the view models and preferences kept here. The
 * two view models are resolved lazily through ServiceResolver kinds 0 and 1. The two preferences
 * are delegated properties whose KProperty objects the companion lists in declaration order.
 * refreshState swaps the intent's "INFO" extra for the store's copy of the same contract, so later
 * reads of the extra see that copy.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.currentComposer
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ComposeBinding
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.PREFS_ASK_FOR_HTA_ON_CICO
import ch.mnc.zvv.oneapp.models.PREFS_ZALRIRIX_CONFIGURED
import org.koin.java.KoinJavaComponent
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

/**
 * Activates a signed half-fare-plus contract: the screen of case 2 of ActivityComposeLambda shows
 * the contract of the "INFO" extra and starts the payment that activates it.
 */
class HalftaxPlusActivationActivity : DataBindingActivity() {
    /**
     * Backs the zalririxConfigured delegate and reads as false when nothing is stored.
     */
    @JvmField
    val zalririxConfiguredPref = BooleanPreference(PREFS_ZALRIRIX_CONFIGURED, false)

    val zalririxConfigured: Boolean by zalririxConfiguredPref

    /**
     * Backs askHtaLaterPref and also defaults to false.
     */
    private val askHtaLaterDelegate = BooleanPreference(PREFS_ASK_FOR_HTA_ON_CICO, false)

    /**
     * Assignments go through the preference delegate's setter.
     */
    var askHtaLaterPref: Boolean by askHtaLaterDelegate

    /**
     * Built on first access by ServiceResolver kind 0; it is typed Any, so users cast it.
     */
    val viewModel: Lazy<Any> = lazy(ServiceResolver(this, 0))

    /**
     * Built on first access by ServiceResolver kind 1, separately from the view model above.
     */
    val paymentViewModel: Lazy<Any> = lazy(ServiceResolver(this, 1))

    override fun getScreenTitle(): String = getString(R.string.halbtax_plus_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            // Case 2 selects the activation content; the composer comes from this setContent block
            // and changed is 0.
            ActivityComposeLambda(this, 2)(currentComposer, 0)
        }
    }

    /**
     * Takes the store's current balance of this contract in place of the one it was started with.
     */
    fun refreshState() {
        // Without the extra there is nothing to match, so the intent stays as it is.
        val info = IntentCompat.getParcelableExtra(intent, "INFO", HtaPlusBalanceInfo::class.java) ?: return
        val store = KoinJavaComponent.get<HalftaxPlusBalanceStore>(HalftaxPlusBalanceStore::class.java)
        // When the store holds no balance with this contract id, the old extra is kept. With
        // contract "A" in both places, the store's copy of "A" replaces the extra.
        store.htas.firstOrNull { it.contractId == info.contractId }?.let { intent.putExtra("INFO", it) }
    }

    fun savePaymentMethod(savedPaymentMethod: SavedPaymentMethod) {
        // The launch runs on the lifecycle scope, so the save is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch { savePaymentMethodCoroutine(savedPaymentMethod) }
    }

    companion object {
        // The delegated preferences in declaration order, as ActivationResultHandler reads them.
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(
            HalftaxPlusActivationActivity::zalririxConfigured,
            HalftaxPlusActivationActivity::askHtaLaterPref,
        )

        /**
         * refreshState later reads this extra back under "INFO".
         */
        @JvmStatic
        fun createIntent(context: Context, info: HtaPlusBalanceInfo): Intent =
            Intent(context, HalftaxPlusActivationActivity::class.java).putExtra("INFO", info)
    }
}
