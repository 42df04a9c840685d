/*
 * Travelcard shop screen that sends users without a SwissPass login to the login screen and closes
 * itself if they come back still logged out. onCreate sets ShopScreenContent with index 5. When
 * the state is WITHOUT_SWISSPASS, it also starts LoginSwissPassActivity and sets loginStarting.
 * onResume finishes the activity only when that flag is clear and the state is still
 * WITHOUT_SWISSPASS, and onPause clears the flag.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.business.profile.ProfileDependencyProvider
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams

import app.databinding.ComposeBinding

class ShopTravelcardsActivity : DataBindingActivity() {

    override fun getScreenTitle() = getString(R.string.abos_screen_title)

    val viewModel by lazy(LazyThreadSafetyMode.NONE) { ProfileDependencyProvider(this, 9).invoke() as RelationAboViewModel }

    val uiStateDelegate = lazy(LazyThreadSafetyMode.NONE) { TravelcardsUiState(getScreenTitle()) }

    /**
     * Trace while logged out: onCreate sets this to true, so the first onResume does not finish.
     * onPause, as the login screen covers this one, clears it. The next onResume then finishes the
     * activity unless the login changed the state.
     */
    private var loginStarting = false

    /**
     * Below API 33 the Parcelable is read with getParcelable and the key; from API 33 on,
     * BundleArgs extracts it. Either result is cast to TravelcardRefundParams, and an intent
     * without extras gives null.
     */
    fun getRefundParams(): TravelcardRefundParams? = intent.extras?.let {
        (if (Build.VERSION.SDK_INT < 33) {
            it.getParcelable<Parcelable>("TRAVELCARD_REFUND_PARAMS")
        } else {
            BundleArgs.extractTravelcardRefundParams(it)
        }) as TravelcardRefundParams?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            ShopScreenContent(this, 5).Content()
        }

        // Without a SwissPass login, open the login screen.
        if (LoginStateHolder.loginState.value == SwissPassMode.WITHOUT_SWISSPASS) {
            Intent(this, LoginSwissPassActivity::class.java).apply {
                putExtras(bundleOf())
            }.also { startActivity(it) }
            loginStarting = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loginStarting && LoginStateHolder.loginState.value == SwissPassMode.WITHOUT_SWISSPASS) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        loginStarting = false
    }
}
