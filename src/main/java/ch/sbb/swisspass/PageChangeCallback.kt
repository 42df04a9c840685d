package ch.sbb.swisspass

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The card pagers' page-change callback (R8 kinds 3 and 4), whose bodies are in no file; written from its callers,
 * which only register it, so it keeps ViewPager2's defaults.
 */
class PageChangeCallback(val view: View, val kind: Int) : ViewPager2.OnPageChangeCallback()
