package databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.home.HomeViewModel3
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Views of the layout activity_new_home: the compose content of the home tabs and the two ticket
 * buttons. The view model is kept for the screen's bindings.
 */
class ActivityNewHomeBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val composeView: ComposeView = view.findViewById(R.id.composeView)
    val expandFab: ExtendedFloatingActionButton = view.findViewById(R.id.expandFab)
    val fab: FloatingActionButton = view.findViewById(R.id.fab)

    var viewModel: HomeViewModel3? = null

    init {
        view.tag = null
        setRootTag(view)
    }
}
