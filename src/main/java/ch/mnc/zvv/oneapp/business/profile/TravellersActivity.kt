/*
 * Lists the user's travellers. onCreate binds a lazily built TravellersViewModel and sets a click
 * listener on the list, and onResume starts TravellersLoadCoroutine in the model's viewModelScope
 * each time the screen resumes.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ProfileButtonBinding
import kotlinx.coroutines.launch

class TravellersActivity : DataBindingActivity() {

    override fun getScreenTitle(): String {
        val screenTitle = getString(R.string.traveller_page_screen_title)
        return screenTitle
    }

    private val viewModel: TravellersViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ProfileDependencyProvider(this, 3)() as TravellersViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = this.layoutInflater
        val binding: ProfileButtonBinding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.travellers_activity,
                        null,
                false
                    )

        binding.run {
            profile = viewModel
        }

        binding.run {
            travellerList.setOnClickListener(
                ClickActionListener(this@TravellersActivity, 14)
            )
        }

        bindView(binding)
    }

    override fun onResume() {
        super.onResume()
        // The load runs on every resume and, because it is tied to the view model's scope, is
        // cancelled only when the model is cleared.
        viewModel.viewModelScope.launch(block = TravellersLoadCoroutine(viewModel))
    }
}
