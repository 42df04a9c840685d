package ch.mnc.zvv.oneapp.integration.databinding

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Views of the layout swisspassmobile_view.
 */
class SwisspassmobileViewBinding(
    val llDots: TabLayout,
    val swisspassTitle: TextView,
    val swisspassTitle2: TextView,
    val swisspassmobileViewPager: ViewPager2,
)
