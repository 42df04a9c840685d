/*
 * Hosts two history tabs whose fragments are both added to one container and switched by showing
 * one and hiding the other. The selected tab index is kept in an int preference and restored on
 * creation, and a tab selection listener drives later switches. Stop-favourite events from the
 * event bus are handled on the main thread by launching a coroutine in the locations fragment's
 * view model.
 */
package ch.mnc.zvv.oneapp.business.searchhistory

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsHistoryFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationSelectCoroutine
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.helpers.ToggleStopFavoriteEvent
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TabContainerBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchHistoryActivity : DataBindingActivity() {
    /**
     * Defaults to 0. Index 1 shows locations, and 0 or any other value shows connections.
     */
    var tabPref by IntPreference("current search histoy tab", 0)
    /**
     * Reuses a fragment the manager restored after recreation, so no duplicate is added. A new
     * instance is made only when none exists.
     */
    val connectionsFragment by lazy { supportFragmentManager.fragments.filterIsInstance<ConnectionsHistoryFragment>().firstOrNull() ?: ConnectionsHistoryFragment() }
    val locationsFragment by lazy { supportFragmentManager.fragments.filterIsInstance<LocationsFragment>().firstOrNull() ?: LocationsFragment() }

    override fun getScreenTitle(): String = getString(R.string.history_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindView(DataBindingUtil.inflate<TabContainerBinding>(layoutInflater, R.layout.history_activity, null, false)!!)
        (binding as TabContainerBinding?)?.let { b ->
            val tabLayout = b.scalableTabLayout
            val container = b.fragmentContainer

            // Fragments are added only on first creation. After recreation the manager already
            // holds them.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
                add(container.id, locationsFragment)
                add(container.id, connectionsFragment)
            }.commit()
            tabLayout.getTabAt(tabPref)?.select()
            // The listener is attached only afterwards, so the initial tab is shown explicitly
            // here.
            showTab(tabPref)

            tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        }
    }

    fun showTab(index: Int) {
        val (target, other) = if (index == 1) locationsFragment to connectionsFragment
                         else connectionsFragment to locationsFragment
        supportFragmentManager.beginTransaction().apply {
            show(target)
            hide(other)
        }.commit()
    }

    /** The star of a stop in the locations tab makes it a favourite or no longer one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleStopFavorite(event: ToggleStopFavoriteEvent) {
        val viewModel = locationsFragment.viewModel
        // registerJob hands the launched job to the locations fragment.
        locationsFragment.registerJob(viewModel.viewModelScope.launch { LocationSelectCoroutine(viewModel, event.stop, true).run() })
    }
}
