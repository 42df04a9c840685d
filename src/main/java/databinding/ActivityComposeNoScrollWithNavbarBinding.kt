package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout activity_compose_no_scroll_with_navbar: the action bar row and one
 * ComposeView that fills the rest of the screen without scrolling.
 */
class ActivityComposeNoScrollWithNavbarBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val composeView: ComposeView = view.findViewById(R.id.composeView)

    init {
        view.tag = null
        setRootTag(view)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityComposeNoScrollWithNavbarBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_compose_no_scroll_with_navbar, null, false)
    }
}
