/*
 * Shows the companion abo list in a Compose view inside a data-bound layout and reports the picked
 * entry back as an action event before closing.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import ch.mnc.zvv.oneapp.business.abos.AboViewModel as CompanionAboViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompanionAboListActivity : DataBindingActivity() {

    private val viewModel by viewModel<CompanionAboViewModel> { DEFAULT_PARAMETERS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ComposeBinding.inflate(layoutInflater)

        bindView(binding)

        binding.composeView.setContent {

            // observeAsState starts with the LiveData's current value, or null when it has none,
            // and nothing is drawn until a list is present.
            val abos: IdentifiableList<AbosHolder.AnyAboInfo>? by viewModel.abosLiveData.observeAsState()

            UiDependendTheme {

                abos?.also { data: IdentifiableList<AbosHolder.AnyAboInfo> ->
                    CompanionAboListFragment {
                        // A click marks the entry as selected within the list, using the data's
                        // generationId. It fires ACTION_ABOS_LIST with that updated list and then
                        // goes back. The cast to AboEntry throws ClassCastException for any other
                        // item type.
                        AbosListFragment(ContentState.Loaded(data?.content)) { abo: FilterableListItem ->
                            fireActionEvent(CompanionAbosListFragment.ACTION_ABOS_LIST, listOf(Helpers.updateSelectedItem(data.content, abo as AboEntry, data.generationId)))
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }

    override fun getScreenTitle(): String? = screenTitleText
    private val screenTitleText: String
        get() = getString(R.string.third_party_services_title)
}
