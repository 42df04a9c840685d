package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.models.CicoJourney
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.CicoBinding

class CicoReportActivity : DataBindingActivity() {

    // Koin's factory takes the journey that the sheet puts in the extras under "BUNDLE_JOURNEY".
    internal val viewModel: CicoJourneyViewModel by viewModel {
        @Suppress("DEPRECATION")
        parametersOf(intent.extras!!.getParcelable<CicoJourney>("BUNDLE_JOURNEY")!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val reportBinding = DataBindingUtil.inflate<CicoBinding>(layoutInflater, R.layout.cico_report_activity, null, false)
        reportBinding.viewModel = viewModel
        // Send calls the view model action with Unit as input and the clicked view.
        reportBinding.submitButton.setOnClickListener { sendReport() }
        // The reason is picked from the settings' problem reasons, which the view model loads.
        val reasons = reportBinding.root.findViewById<AutoCompleteTextView>(R.id.reasonAutoComplete)
        viewModel.emailState.observe(this) { reasons.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, it)) }
        reasons.setOnItemClickListener { _, _, position, _ -> viewModel.lineCode.set(reasons.adapter.getItem(position) as String) }

        // The click listener is set before binding, so the bound layout already has it.
        bindView(reportBinding)
    }

    override fun getScreenTitle(): String = getString(R.string.cico_report_problem_screen_title)

    // Sends the report; the progress shows until the answer is handled.
    fun sendReport() {
        showProgress()
        lifecycleScope.launch { loadReport() }
    }
}
