package androidx.compose.animation.core

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab set-up of a pager's tab layout; [kind] selects it. Kind 26, the tickets drawer's pager, shows one
 * plain indicator tab a page, with no text.
 */
class c0_2(@JvmField val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
