/*
 * Shows the screen for picking a Lokalnetz in a multicard devaluation: it inflates
 * MultiCardBindingBase, binds it to a ViaSelectionViewModel and titles the screen from a string
 * resource.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.MultiCardBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import org.koin.core.parameter.ParametersHolder

class MulticardDevaluationLokalnetzSelectionActivity : DataBindingActivity() {

    override fun getScreenTitle(): String = getString(R.string.multicard_select_lokalnetz_title)

    /**
     * Koin creates the view model lazily on first access. Its parameters come from invoking
     * ScreenActionInvoker(this, 15) and casting the result to ParametersHolder, so the cast throws
     * if that call returns anything else.
     */
    private val viewModel: ViaSelectionViewModel by viewModel { ScreenActionInvoker(this, 15)() as ParametersHolder }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MultiCardBindingBase.inflate(layoutInflater)
        // The view model is set on the binding before bindView, so the layout's expressions have
        // it from the first bind.
        binding.viewModel = viewModel
        bindView(binding)
    }
}
