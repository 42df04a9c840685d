package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import ch.mnc.zvv.oneapp.business.home.HomeTicketViewModel
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.tabs.TabLayout

/**
 * Views of the layout view_home_drawer_carousel: the ticket pager of the home drawer with its tab
 * dots. The view model is kept for the layout's bindings.
 */
class ViewHomeDrawerCarouselBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val carouselContainer: LinearLayout = view.findViewById(R.id.carouselContainer)
    val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
    val viewPager: ViewPager2 = view.findViewById(R.id.viewPager)

    private var viewModel: HomeTicketViewModel? = null

    fun setViewModel(viewModel: HomeTicketViewModel?) {
        this.viewModel = viewModel
    }

    init {
        view.tag = null
        setRootTag(view)
    }
}
