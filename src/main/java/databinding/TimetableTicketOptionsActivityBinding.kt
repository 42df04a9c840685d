package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout timetable_ticket_options_activity: the class choice (first and fourth
 * radio), the period choice (second and third radio, first and second icon), the traveller icon and the button
 * that goes on to the summary.
 */
class TimetableTicketOptionsActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val firstRadio: RadioButton = view.findViewById(R.id.firstClassButton)
    val secondRadio: RadioButton = view.findViewById(R.id.periodLeftButton)
    val thirdRadio: RadioButton = view.findViewById(R.id.periodRightButton)
    val fourthRadio: RadioButton = view.findViewById(R.id.secondClassButton)
    val firstIcon: ImageView = view.findViewById(R.id.periodLeftImage)
    val secondIcon: ImageView = view.findViewById(R.id.secondIcon)
    val thirdIcon: ImageView = view.findViewById(R.id.thirdIcon)
    val button: Button = view.findViewById(R.id.button)
    val travellersList: LinearLayout = view.findViewById(R.id.travellersList)

    var viewModel: TimetableTicketOptionsViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }

    init {
        view.tag = null
        setRootTag(view)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TimetableTicketOptionsActivityBinding =
            DataBindingUtil.inflate(inflater, R.layout.timetable_ticket_options_activity, null, false)
    }
}
