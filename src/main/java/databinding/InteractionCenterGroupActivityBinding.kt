package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout interaction_center_group_activity: the list that holds one
 * interaction_center_item per item of the topic.
 */
class InteractionCenterGroupActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val itemList: LinearLayout = view.findViewById(R.id.itemList)

    init {
        view.tag = null
        setRootTag(view)
    }
}
