/*
 * Shows one boat cruise passed in the intent extras. onCreate inflates the compose binding, hands
 * it to bindView and draws ShopScreenContent into its compose view. The screen title comes from
 * the cruise's category, so reading the title needs the cruise extra to be present.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.business.profile.ViewModelInitializer
import ch.mnc.zvv.oneapp.business.shop.ShopScreenContent
import ch.mnc.zvv.oneapp.models.BoatCruise
import app.databinding.ComposeBinding

class BoatCruiseActivity : DataBindingActivity() {
    /**
     * The cruise passed in the intent extras under "BUNDLE_CRUISE".
     */
    val cruiseItem: BoatCruise.Item
        get() {
            val extras = intent.extras
            // Below API 33 the older getParcelable lookup reads the extra; from 33 on
            // BundleArgs.extractBoatCruise does, and either result is cast to BoatCruise.Item.
            val item = if (extras != null) {
                (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("BUNDLE_CRUISE")
                else BundleArgs.extractBoatCruise(extras) as Parcelable?) as BoatCruise.Item?
            } else {
                null
            }
            // Throws NullPointerException when the extras are missing, the key is absent or the
            // stored value is null.
            return item!!
        }

    /**
     * Unsynchronized lazy, so the first read must happen on one thread.
     */
    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(7, this, ScreenActionInvoker(this, 28))
    )

    /**
     * Also lazy; reading it throws ClassCastException unless the view model is a
     * TicketValidityViewModel.
     */
    val uiStateDelegate = lazy { BoatCruiseUiState(viewModel as TicketValidityViewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content= ComposeBinding.inflate(layoutInflater).also {
            bindView(it)
        }.composeView
        content.setContent { ShopScreenContent(this, 6).Content() }
    }

    override fun getScreenTitle(): String {
        return getString(cruiseItem.category.titleRes)
    }
}
