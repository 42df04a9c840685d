/*
 * Stores the picked history tab's position in tabPref and shows that tab; unselecting and
 * reselecting a tab do nothing.
 */
package ch.mnc.zvv.oneapp.business.searchhistory

import com.google.android.material.tabs.TabLayout

/**
 * Stores the chosen history tab and shows its fragment.
 */
class TabSelectionListener(private val activity: SearchHistoryActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The position is stored before the tab is shown.
        activity.tabPref = tab.position
        activity.showTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
