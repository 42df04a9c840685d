package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout interaction_center_item: the title of one help item.
 */
class InteractionCenterItemBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val itemTitle: TextView = view.findViewById(R.id.itemTitle)

    init {
        view.tag = null
        setRootTag(view)
    }
}
