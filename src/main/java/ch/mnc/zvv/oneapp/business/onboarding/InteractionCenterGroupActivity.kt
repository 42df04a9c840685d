/*
 * Shows one help topic. The view model, built with parameters from the activity, gives the topic's
 * name as the title and its items. Each item is inflated into the list and opens its link in a web
 * view when tapped.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.integration.R
import databinding.InteractionCenterGroupActivityBinding
import databinding.InteractionCenterItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * One help topic of the help centre, with its items; an item opens its link as a web page. The
 * topic comes in the "INTERACTION_GROUP" extra.
 */
class InteractionCenterGroupActivity : DataBindingActivity() {

    /**
     * The cast lets the invoker serve as Koin's parameter supplier, and the parameters reach the
     * view model when it is first read.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: InteractionCenterGroupViewModel by viewModel(parameters = ScreenActionInvoker(this, 18) as () -> ParametersHolder)

    override fun getScreenTitle(): String? = viewModel.groupName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<InteractionCenterGroupActivityBinding>(layoutInflater, R.layout.interaction_center_group_activity, null, false)
        bindView(binding)
        viewModel.itemViewModels.forEach { item ->
            val itemBinding = DataBindingUtil.inflate<InteractionCenterItemBinding>(layoutInflater, R.layout.interaction_center_item, binding.itemList, true)
            itemBinding.itemTitle.text = item.title
            itemBinding.root.setOnClickListener { _: View ->
                WebViewActivity.start(this, item.title, item.link)
            }
        }
    }
}
