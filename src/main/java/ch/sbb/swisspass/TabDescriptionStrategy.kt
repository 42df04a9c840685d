/*
 * Sets each tab's accessibility description from its position for the card pager tabs.
 */
package ch.sbb.swisspass

import androidx.viewpager2.widget.ViewPager2

import ch.mnc.zvv.oneapp.integration.R

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabDescriptionStrategy(
    private val pager: ViewPager2,
    val mode: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Both modes give the same labels: position 1 is the card back, and every other position,
        // including 0 and any beyond 1, is the card front.
        when (mode) {
            0 -> {
                // The strings come from the pager's resources, so the pager's context decides the
                // language of the text.
                tab.contentDescription = when (position) {
                    1 -> pager.resources.getString(R.string.swiss_pass_card_back_accessible)
                    else -> pager.resources.getString(R.string.swiss_pass_card_front_accessible)
                }
            }
            else -> {
                tab.contentDescription = when (position) {
                    0 -> pager.resources.getString(R.string.swiss_pass_card_front_accessible)
                    1 -> pager.resources.getString(R.string.swiss_pass_card_back_accessible)
                    else -> pager.resources.getString(R.string.swiss_pass_card_front_accessible)
                }
            }
        }
        
    }
}
