/*
 * Shows the details of one check-in journey. The journey is passed as a parcelable under
 * "BUNDLE_JOURNEY", and start() puts it there. Koin builds the CicoViewModel with that journey as
 * its parameter, and the view model becomes the binding's ticket. A global layout listener on the
 * details layout runs TimelineLayoutListener again after every layout pass, so the timeline
 * follows size changes.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TicketBinding
import ch.mnc.zvv.oneapp.models.CicoJourney
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CicoJourneyDetailActivity : DataBindingActivity() {

    private val viewModel: CicoViewModel by viewModel {
        // The journey to show comes in the extras under "BUNDLE_JOURNEY".
        val extras: Bundle = intent.extras!!
        // API 33 added the typed getParcelable, so older versions fall back to the untyped call.
        // The extra must be present and must be a CicoJourney.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < 33) extras.getParcelable("BUNDLE_JOURNEY") else extras.getParcelable("BUNDLE_JOURNEY", CicoJourney::class.java)
        parametersOf(parcelable!! as CicoJourney)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val detailBinding = DataBindingUtil.inflate<TicketBinding>(layoutInflater, R.layout.cico_journey_detail_activity, null, false)
        detailBinding.ticket = viewModel

        // The icon closes the screen.
        detailBinding.icon.setOnClickListener { finish() }
        detailBinding.root.findViewById<View>(R.id.reportButton).setOnClickListener(ClickActionListener(this, 2))

        bindView(detailBinding)

        (binding as TicketBinding?)?.detailsLayout?.let { layout ->
            layout.viewTreeObserver.addOnGlobalLayoutListener { enableTimelineIfNeeded(layout) }
        }
    }

    override fun getScreenTitle(): String = getString(R.string.cico_travel_detail_screen_title)

    // Shifts each leg's lines below its circle once the legs have their size.
    private fun enableTimelineIfNeeded(layout: android.widget.LinearLayout) = TimelineLayoutListener(layout, 0).onGlobalLayout()

    companion object {
        /** Shows [journey] with its legs and price. */
        fun start(context: android.content.Context, journey: CicoJourney) {
            // The journey goes into the extras under the same key the view model factory reads.
            context.startActivity(android.content.Intent(context, CicoJourneyDetailActivity::class.java).putExtra("BUNDLE_JOURNEY", journey))
        }
    }
}
