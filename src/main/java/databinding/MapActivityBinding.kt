package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Views of the layout map_activity: the top buttons, the from/to bar, the panel's fragment
 * container and the loading view.
 */
class MapActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val rootLayout: CoordinatorLayout = view.findViewById(R.id.rootLayout)
    val appBar: AppBarLayout = view.findViewById(R.id.appBar)
    val backButton: ImageButton = view.findViewById(R.id.backButton)
    val filterButton: Button = view.findViewById(R.id.filterButton)
    val layersButton: Button = view.findViewById(R.id.layersButton)
    val locationButton: ImageButton = view.findViewById(R.id.locationButton)
    val scrollView: NestedScrollView = view.findViewById(R.id.scrollView)
    val stickyBar: LinearLayout = view.findViewById(R.id.stickyBar)
    val fromButton: Button = view.findViewById(R.id.fromButton)
    val swapButton: ImageButton = view.findViewById(R.id.swapButton)
    val toButton: Button = view.findViewById(R.id.toButton)
    val buyButton: Button = view.findViewById(R.id.buyButton)
    val fragmentContainer: FragmentContainerView = view.findViewById(R.id.fragmentContainer)
    val loadingView: View = view.findViewById(R.id.loadingView)
    var viewModel: Any? = null
        private set

    init {
        view.tag = null
        setRootTag(view)
    }

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
    }
}
