/*
 * Lets the user pick a stop for a request type that comes from saved state or the launching
 * intent; the type sets the hint, the helper text and the title. The view model drives the list,
 * and observers on its live data refresh or scroll the list. A nearby-stop search asks for
 * location permission and leaves a pending tab, which onPermissionsGranted runs once. A stop
 * filter is passed through CacheRegistry under "filter_id" and removed when the screen is really
 * destroyed. Rows can be swiped left to remove stops, and results from a nested picker are passed
 * back as this screen's result.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.support.UiHelpers
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.helpers.ToggleStopFavoriteEvent
import ch.mnc.zvv.oneapp.helpers.hideFromAccessibility
import ch.mnc.zvv.oneapp.helpers.createMainHandler as mainHandler
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.textfield.TextInputLayout
import app.databinding.AddressSearchBinding as SearchStopActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.setupEndIcon

/**
 * Screen for selecting a stop.
 */
class SearchStopActivity : BaseRequestActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Opens the stop search for request through launcher; a preselected didok, when given, is
         * selected once the screen is up. The result carries "stop" and "request".
         */
        fun launch(launcher: ActivityResultLauncher<Intent>, request: SearchRequestType, preselectedDidok: Int?) {
            // The request type travels as a serializable extra, which onCreate reads back when
            // there is no saved state.
            val intent = Intent(UiHelpers.requireAppContext(), SearchStopActivity::class.java).putExtra("request", request)
            if (preselectedDidok != null) {
                intent.putExtra("preselected didok", preselectedDidok)
            }
            launcher.launch(intent)
        }
    }

    /**
     * A nested picker's OK result is passed on unchanged as this screen's own result and the
     * screen closes; any other result code leaves the search open.
     */
    val stopPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    /**
     * Set by triggerSearchStops and consumed at most once in onPermissionsGranted, which clears
     * it.
     */
    var pendingSource: NavigationTab? = null

    /** The stop search view model, under the name the list's result observer uses. */
    @get:JvmName("getActivityStopSearchViewModel")
    private val activityViewModel: StopSearchViewModel
        get() = viewModel

    /** The stop search view model, under the name the row actions use. */
    val viewModel2: StopSearchViewModel
        get() = viewModel

    override fun onPermissionsGranted() {
        // Nothing happens when no search is pending. Otherwise both progress flags are reset, the
        // tab runs on the main dispatcher, and the field is cleared so a later grant does not
        // repeat it.
        val source = pendingSource
        if (source != null) {
            viewModel.showing.value = false
            viewModel.searching.value = false
            lifecycleScope.launch(Dispatchers.Main) { source.perform(this@SearchStopActivity) }
            pendingSource = null
        }
    }

    fun triggerSearchStops() {
        val recentStops = viewModel.recentStops.value
        // While recent stops are listed, a trigger only clears them and returns; a nearby search
        // starts only when the list is null or empty.
        if (!recentStops.isNullOrEmpty()) {
            viewModel.clearRecentStops()
            return
        }
        requestLocationPermission()
        pendingSource = NavigationTab.NearbyStops
        viewModel.searching.value = true
        lifecycleScope.launch { viewModel.searchNearbyStops() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes precedence over the launching intent. From Android 13 on, the typed
        // getSerializable overload replaces the deprecated cast.
        var requestType = savedInstanceState?.let { bundle ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                bundle.getSerializable("request") as SearchRequestType?
            } else {
                bundle.getSerializable("request", SearchRequestType::class.java)
            }
        }
        if (requestType == null) {
            requestType = intent.extras?.let { bundle ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("request") as SearchRequestType?
                } else {
                    bundle.getSerializable("request", SearchRequestType::class.java)
                }
            }
        }
        // When neither bundle holds a request type, request keeps whatever value it already had.
        if (requestType != null) {
            request = requestType
        }
        // A missing id or a cached value that is not a function leaves the filter null; the entry
        // is removed only in onDestroy.
        @Suppress("UNCHECKED_CAST")
        viewModel.filter = CacheRegistry.cache[intent.extras?.getString("filter_id")] as? ((Stop) -> Boolean)

        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<SearchStopActivityBinding>(layoutInflater, R.layout.search_stop_activity, null, false)
        binding.viewModel = viewModel
        bindView(binding)

        (this.binding as SearchStopActivityBinding?)?.let { boundBinding ->
            boundBinding.rootLayout.hideFromAccessibility()
            boundBinding.rootLayout.setOnClickListener {
                // With permission, a tap anywhere on the root starts the nearby search; without
                // it, the tap only asks for permission.
                if (viewModel.hasLocationPermission()) {
                    triggerSearchStops()
                } else {
                    requestLocationPermission()
                }
            }

            // grouped by the ordinal of the request type
            boundBinding.inputLayout.hint = when (request.ordinal) {
                // For example, ordinal 20 shows the stop-or-address hint, and an ordinal not
                // listed here, such as 8, gets no hint at all.
                0, 4, 7, 10, 13, 18, 19 -> R.string.destination_label
                1, 5, 11, 14, 16, 17 -> R.string.search_stop_stop_only
                2, 3, 6, 9, 12, 15 -> R.string.timetable_search_stop_from
                20 -> R.string.search_stop_stop_or_address
                else -> null
            }?.let { getString(it) }
            boundBinding.inputLayout.helperText = when (request.ordinal) {
                // This mapping is separate from the hint: ordinal 20 has a hint but no helper
                // text, while ordinal 1 has neither.
                0, 2, 3, 4, 6, 7, 19 -> R.string.search_stop_stop_or_address
                9, 10, 12, 13, 14, 15, 18 -> R.string.search_stop_stop_only
                else -> null
            }?.let { getString(it) }

            val searchStopsView = boundBinding.resultList
            searchStopsView.adapter = SearchStopAdapter(this, boundBinding)
            // lateinit is needed because the swipe callback refers to the helper before it exists;
            // it is assigned right after attaching, before any swipe can fire.
            lateinit var touchHelper: ItemTouchHelper
            @Suppress("UNCHECKED_CAST")
            val stopAdapter = searchStopsView.adapter as BindingRecyclerAdapter<Stop>
            // Only leftward swipes are handled, and only rows for which canRemoveStop is true can
            // be swiped; a swipe removes that row's stop from the view model.
            val helper = ItemTouchHelper(
                SwipeTouchCallback(
                    { position ->
                        viewModel.removeStop(stopAdapter.getItem(position))
                        // reattach to reset the swiped row
                        touchHelper.attachToRecyclerView(null)
                        touchHelper.attachToRecyclerView(searchStopsView)
                    },
                    ItemTouchHelper.LEFT,
                    { position -> viewModel.canRemoveStop(stopAdapter.getItem(position)) }
                )
            )
            helper.attachToRecyclerView(searchStopsView)
            touchHelper = helper

            // Bundle.getInt yields 0 when the key is absent, so any extras without a preselected
            // didok pass 0. Posting delays the selection until after onCreate returns.
            intent.extras?.let { extras ->
                val didok = extras.getInt("preselected didok")
                mainHandler().post { boundBinding.viewModel?.preselectStop(didok) }
            }

            boundBinding.inputField.requestFocus()
            // The custom end icon appears only when location permission is held at creation time;
            // otherwise there is no end icon.
            boundBinding.inputLayout.endIconMode = if (viewModel.hasLocationPermission()) TextInputLayout.END_ICON_CUSTOM
            else {
                TextInputLayout.END_ICON_NONE
            }

            // With permission the end icon clears the search text; without it the tap asks for
            // permission.
            boundBinding.inputLayout.setEndIconOnClickListener { if (viewModel.hasLocationPermission()) viewModel.searchText.set("") else requestLocationPermission() }
            boundBinding.inputLayout.setupEndIcon()
            boundBinding.emptyText.setOnClickListener(SearchStopClickListener(this, 1))
        }

        // Both coroutines run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { viewModel.observeQuery() }
        lifecycleScope.launch { StartLocationContinuation(this@SearchStopActivity).invokeSuspend() }
        // Each new stop list scrolls the result list back to the top.
        viewModel.stops.observe(this) {
            (this.binding as SearchStopActivityBinding?)?.resultList?.scrollToPosition(0)
        }
        activityViewModel.stops.observe(this) {
            (this.binding as SearchStopActivityBinding?)?.resultList?.scrollToPosition(0)
        }
        viewModel.recentStops.observe(this) {
            // The stops near the phone are listed once a nearby search waits for them.
            SearchStopCallbacks(this, 2).invoke(it)
            (this.binding as SearchStopActivityBinding?)?.resultList?.adapter?.notifyDataSetChanged()
        }
        // An error only refreshes the rows; the binding is read again because it can be null.
        viewModel.error.observe(this) {
            (this.binding as SearchStopActivityBinding?)?.resultList?.adapter?.notifyDataSetChanged()
        }
        viewModel.favoriteStops.observe(this) {
            (this.binding as SearchStopActivityBinding?)?.resultList?.adapter?.notifyDataSetChanged()
        }
        // A null list of used places is ignored.
        viewModel.usedPlaces.observe(this) { if (it != null) viewModel.onRecentAndFavoritesChanged(it) }
    }

    /**
     * Each location from the location client: kept for nearby searches and handed to a pending
     * current-location request.
     */
    fun locationViaCoLocation(location: Location) {
        // The location is stored first, so the callback and later nearby searches see the same
        // latest value.
        viewModel.currentLocation.value = location
        SearchStopCallbacks(this, 1).invoke(location)
    }

    override fun onDestroy() {
        super.onDestroy()
        val filterId = intent.extras?.getString("filter_id")
        // During a configuration change the recreated activity reads the same filter id in
        // onCreate, so the cache entry is kept for it.
        if (filterId != null && !isChangingConfigurations) {
            CacheRegistry.cache.remove(filterId)
        }
    }

    /**
     * Delivered on the main thread. true asks for the toggle: the stop becomes a favorite, or stops being one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onToggleStopFavorite(event: ToggleStopFavoriteEvent) {
        viewModel.setStopFavorite(event.stop, true)
    }

    /**
     * Returns the screen title.
     */
    override fun getScreenTitle(): String {
        // For example, ordinals 16 and 17 are titled stop-only, ordinal 20 stop-or-address, and
        // any ordinal not listed, such as 8, gets the placeholder string.
        return getString(
            // grouped by the ordinal of the request type
            when (request.ordinal) {
                0, 4, 7, 10, 13, 18, 19 -> R.string.to_label
                1, 5, 11, 14 -> R.string.via_label
                2, 3, 6, 9, 12, 15 -> R.string.from_label
                16, 17 -> R.string.search_stop_stop_only
                20 -> R.string.search_stop_stop_or_address
                else -> R.string.buy_other_placeholder
            }
        )
    }
}
