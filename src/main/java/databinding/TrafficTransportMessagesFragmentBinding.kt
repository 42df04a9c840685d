/*
 * Binds the traffic messages list. setViewModel writes the view model's flags and items onto the
 * views at once, with no rebind scheduled. Each empty text shows only when its flag is true, and
 * the message items go to observeChildViews with the message content layout.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout traffic_transport_messages_fragment: the two empty texts, the accordion of
 * products and the messages without a product.
 */
class TrafficTransportMessagesFragmentBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val emptyFilteredText: TextView = view.findViewById(R.id.emptyFilteredText)
    val emptyUnfilteredText: TextView = view.findViewById(R.id.emptyUnfilteredText)
    val accordion: AccordionView = view.findViewById(R.id.accordion)
    val messagesLayout: LinearLayout = view.findViewById(R.id.messagesLayout)
    var viewModel: TrafficMessageListViewModel? = null
        /**
         * The private setter means the model changes only through setViewModel, which also updates
         * the views.
         */
        private set

    init {
        view.tag = null
        setRootTag(view)
    }

    fun setViewModel(viewModel: TrafficMessageListViewModel?) {
        this.viewModel = viewModel
        // A null model hides both empty texts, since a null flag never equals true.
        emptyFilteredText.visibility = if (viewModel?.showEmptyFiltered == true) View.VISIBLE else View.GONE
        emptyUnfilteredText.visibility = if (viewModel?.showEmptyUnfiltered == true) View.VISIBLE else View.GONE
        // The items are passed even when the model is null, so observeChildViews then gets null.
        observeChildViews(messagesLayout, viewModel?.trafficMessageItems, R.layout.traffic_transport_message_content)
    }
}
