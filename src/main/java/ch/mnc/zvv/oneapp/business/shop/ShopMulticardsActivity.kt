/*
 * Shows the multicard shop screen. onCreate inflates and binds the Compose layout and sets
 * ShopScreenContent with index 3. The view model and UI state are built lazily on first access,
 * with no locking between threads.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileDependencyProvider
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class ShopMulticardsActivity : DataBindingActivity() {

    override fun getScreenTitle() = getString(R.string.multicard_shop_screen_title)

    /**
     * The object from ProfileDependencyProvider with index 7 is cast to MulticardZpassViewModel,
     * so any other type throws ClassCastException on first access.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { ProfileDependencyProvider(this, 7).invoke() as MulticardZpassViewModel }

    /**
     * This is kept as the Lazy itself, so callers read .value. The screen title is read at that
     * first access.
     */
    val uiStateDelegate = lazy(LazyThreadSafetyMode.NONE) { MulticardsUiState(getScreenTitle()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)

        binding.composeView.setContent {
            ShopScreenContent(this, 3).Content()
        }
    }
}
