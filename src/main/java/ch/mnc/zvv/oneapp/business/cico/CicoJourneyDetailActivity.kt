package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TicketBinding

class CicoJourneyDetailActivity : DataBindingActivity() {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CicoJourneyDetailViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val detailBinding = DataBindingUtil.inflate<TicketBinding>(layoutInflater, R.layout.cico_journey_detail_activity, null, false)
        detailBinding.ticket = viewModel

        // The icon closes the detail screen.
        detailBinding.icon.setOnClickListener { finish() }

        // Binding comes before `binding` is read below. The layout listener fires on every global
        // layout pass, so the timeline check runs again after each layout change.
        bindView(detailBinding)

        (binding as TicketBinding?)?.detailsLayout?.let { layout ->
            layout.viewTreeObserver.addOnGlobalLayoutListener { enableTimelineIfNeeded(layout) }
        }
    }

    override fun getScreenTitle(): String = getString(R.string.cico_travel_detail_screen_title)
}
