/*
 * Binds one line-subscription row. setViewModel is reached directly or through w with variable 6.
 * It copies the line's name, label and icon onto the views and ties the switch to the model's
 * wantsSubscription in both directions. No rebind is scheduled; each call writes the views at
 * once.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout traffic_transport_line_subscription_item: a line's icon and name, and the
 * switch that sets whether the user wants its messages.
 */
class TrafficTransportLineSubscriptionItemBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val lineIcon: ImageView = view.findViewById(R.id.lineIcon)
    val lineName: TextView = view.findViewById(R.id.lineName)
    val subscriptionSwitch: SwitchCompat = view.findViewById(R.id.subscriptionSwitch)
    var viewModel: TrafficLineSubscriptionViewModel? = null
        private set

    init {
        view.tag = null
        setRootTag(view)
    }

    fun setViewModel(viewModel: TrafficLineSubscriptionViewModel?) {
        this.viewModel = viewModel
        // The old listener is removed before the switch is set, so setting isChecked for a new
        // model does not write into the previous model. A null model also leaves no listener
        // behind.
        subscriptionSwitch.setOnCheckedChangeListener(null)
        if (viewModel == null) return
        lineName.text = viewModel.transportName
        lineName.contentDescription = viewModel.accessibilityLabel
        viewModel.transportIcon?.let { lineIcon.setImageResource(it) }
        subscriptionSwitch.isChecked = viewModel.wantsSubscription.get()
        subscriptionSwitch.setOnCheckedChangeListener { _, checked -> viewModel.wantsSubscription.set(checked) }
    }

    /** Variable 6 is the item that the list adapters hand in. */
    override fun w(variableId: Int, value: Any?): Boolean {
        if (variableId != 6) return false
        setViewModel(value as TrafficLineSubscriptionViewModel?)
        return true
    }
}
