/*
 * Runs the departure board search: the stop field and the direction field each open
 * SearchStopActivity through their own result launcher, and the returned stop goes into the view
 * model's observable fields. Once a stop is set, showDepartureFragment puts the board into the
 * container and the view model's departures loader refreshes its timetable in a coroutine. Options
 * return through optionsResultLauncher, and each time isSearching turns true the board is shown
 * again. Stop and direction survive recreation through the saved state bundle, and a DepartureStop
 * event opens MapActivity for a tapped line.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import dialogs.showAlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.w_2
import app.dao.EventTracker
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.DepartureStop
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.HomeFormBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import ch.mnc.zvv.oneapp.business.timetable.refreshTimetable
import ch.mnc.zvv.oneapp.business.timetable.updateHintColor

class DepartureBoardSearchActivity : DataBindingActivity() {

    val viewModel: DepartureBoardSearchViewModel by viewModel()

    override fun getScreenTitle(): String = getString(R.string.departure_board_title)

    /**
     * Precondition: selectedStop must be set, or the !! below throws; nothing happens when the
     * binding is not a HomeFormBinding.
     */
    fun showDepartureFragment() {
        (binding as HomeFormBinding?)?.let {
            // Replaces whatever is in the container under tag "d", passing the current stop,
            // arrival flag, original-search option, direction, search time and product filter from
            // the view model.
            val transaction =
                supportFragmentManager.beginTransaction().replace(
                    it.fragmentContainer.id,
                    w_2.L(
                        viewModel.selectedStop.get()!!,
                        viewModel.arrivalFlag.get(),
                        viewModel.departureOptions.get()?.optionsOriginalSearch ?: false,
                        viewModel.departureFilter.get(),
                        viewModel.searchTime.get(),
                        viewModel.productFilter.get()
                    ), "d"
                ).setReorderingAllowed(true)

            // Marked before commit; commit only schedules the transaction, so the fragment appears
            // after this method returns.
            viewModel.hasSearchResult.set(true)
            transaction.commit()
        }
    }

    fun onSearchFieldFocusChanged(view: View, flag: Boolean) {
        if (flag) {
            // The fields act as buttons: gaining focus opens the search screen, and dropping focus
            // lets the next tap raise the event again.
            view.clearFocus()
            // Any view ID other than the two search fields throws, so a new field needs its own
            // branch here.
            val (launcher, requestType) = when (view.id) {
                R.id.departureDirectionTextInputEditText -> Pair(
                    directionResultLauncher,
                    SearchRequestType.DIRECTION_DEPARTURE_REQUEST
                )
                R.id.departureStopTextInputEditText -> Pair(
                    stopResultLauncher,
                    SearchRequestType.STOP_DEPARTURE_REQUEST
                )
                else -> throw Error("Unhandled view ID ${view.id}")
            }

            SearchStopActivity.launch(launcher, requestType, null)
        }
    }

    private fun selectStop(stop: Stop, liveData: ObservableField<Stop>) {
        // Example: if the loader's selected time is 08:00 and now is 09:30, it moves to 09:30; a
        // time ahead of now stays as it is.
        val now = currentCalendar().timeInMillis

        val model = viewModel.departuresLoader
        val selectedTime = model.selectedTime
        if (selectedTime.get() < now) {
            selectedTime.set(now)
        }

        liveData.set(stop)
        // Choosing a direction before any stop only stores it; the board is shown and refreshed
        // once a stop exists.
        if (viewModel.selectedStop.get() != null) {
            showDepartureFragment()
            lifecycleScope.launch {
                model.refreshTimetable()
            }
        }
    }

    /**
     * Only a successful result is handled; it assumes the result carries a "stop" extra, or the !!
     * throws.
     */
    private val stopResultLauncher =  registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {

            EventTracker.endRequestWithBounds(
                SearchRequestType.STOP_DEPARTURE_REQUEST,
                it.data
            )
            val stop = it.data?.getStopExtra()
            selectStop(stop!!, viewModel.selectedStop)
        }
    }

    private val directionResultLauncher =  registerForActivityResult(StartActivityForResult()) {
        when (it.resultCode) {
            // A cancelled direction search checks whether location services are off and offers
            // their settings.
            RESULT_CANCELED -> run { it.data?.showLocationServiceDisabledIfNeeded(this) }
            RESULT_OK -> run {
                EventTracker.endRequestWithBounds(
                    SearchRequestType.DIRECTION_DEPARTURE_REQUEST,
                    it.data
                )
                val stop = it.data?.getStopExtra()
                // The direction is stored in departureFilter, which showDepartureFragment passes
                // on as the filter.
                selectStop(stop!!, viewModel.departureFilter)
            }
        }
    }

    /** The options screen hands back the chosen options, which are saved and shown. */
    val optionsResultLauncher = registerForActivityResult(StartActivityForResult()) {
        // Reads the extra before the result code is checked, but options are applied only for
        // RESULT_OK with a non-null value.
        val options = if (Build.VERSION.SDK_INT < 33) it.data?.getParcelableExtra<DepartureOptions>("departure_options")
            else it.data?.getParcelableExtra("departure_options", DepartureOptions::class.java)
        if (it.resultCode == RESULT_OK && options != null) {
            // The arrival flag is updated at once, while saving the options runs in a coroutine
            // bound to this activity's lifecycle.
            viewModel.arrivalFlag.set(options.optionsDirection)
            lifecycleScope.launch { saveDepartureOptions(options) }
        }
    }

    fun openStopSearch() {
        SearchStopActivity.launch(stopResultLauncher, SearchRequestType.STOP_DEPARTURE_REQUEST, null)
    }

    /**
     * From API 33 the typed getParcelableExtra overload is used, and below it the older untyped
     * call; both return null when "stop" is absent.
     */
    private fun Intent.getStopExtra(): Stop? =
        if (Build.VERSION.SDK_INT < 33) getParcelableExtra("stop") else getParcelableExtra("stop", Stop::class.java)


    /**
     * EventBus delivers this on the main thread, so the map activity is started from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayLineDetails(departureStop: DepartureStop) {

        val stop = departureStop.departureElement
        // Requires a selected stop; this local shadows the parameter and holds the board's stop,
        // while stop holds the tapped departure element.
        val departureStop = viewModel.selectedStop.get()!!

        // MapActivity reads these two entries under the keys "departure element" and "departure
        // stop".
        val departureLineData =
            arrayOf("departure element" to stop, "departure stop" to departureStop)

        val bundle = bundleOf(*departureLineData)
        val intent = Intent(this, MapActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.inflate<HomeFormBinding>(
                layoutInflater,
                R.layout.departure_board_search_activity,
                null,
                false
            )

        binding.viewModel = viewModel

        binding.secondInput.onFocusChangeListener = DepartureSearchFocusListener(this, 0)
        binding.firstInput.onFocusChangeListener = DepartureSearchFocusListener(this, 1)

        binding.titleView.setOnClickListener(DepartureSearchClickListener(this, 1))
        binding.actionIcon.setOnClickListener(DepartureSearchClickListener(this, 2))
        binding.clearIcon.setOnClickListener(DepartureSearchClickListener(this, 3))

        // The view model and listeners are set on the binding before bindView, and the stop and
        // direction are read afterwards.
        bindView(binding)

        // The saved state takes precedence over the launching intent
        viewModel.selectedStop.set(
            savedInstanceState?.let {
                if (Build.VERSION.SDK_INT < 33) it.getParcelable<Stop>("stop")
                else it.getParcelable("stop", Stop::class.java)
            } ?: (if (Build.VERSION.SDK_INT < 33) intent.getParcelableExtra<Stop>("stop")
            else intent.getParcelableExtra("stop", Stop::class.java))
        )
        // The direction is restored like the stop: the saved bundle first, then the launching
        // intent, otherwise null.
        viewModel.departureFilter.set(
            savedInstanceState?.let {
                if (Build.VERSION.SDK_INT < 33) it.getParcelable<Stop>("direction")
                else it.getParcelable("direction", Stop::class.java)
            } ?: (if (Build.VERSION.SDK_INT < 33) intent.getParcelableExtra<Stop>("direction")
            else intent.getParcelableExtra("direction", Stop::class.java))
        )

        viewModel.forcedUpdateMessage.observe(this) {
            Timber.d("forcedUpdateMessage  %s", it)
        }

        viewModel.isSearching.observe(this) {
            Timber.d("isSearching %s", it)
            // Each search the loader runs for a stop (time, arrival or options changed) shows the board anew.
            if (it) showDepartureFragment()
        }


        (this.binding as HomeFormBinding?)?.secondInputLayout?.setEndIconOnClickListener(DepartureSearchClickListener(this, 4))

        // Without a stop, from both the saved state and the intent, the stop search opens at once.
        if( viewModel.selectedStop.get() == null) {
            openStopSearch()
        }

        val departuresLoader = viewModel.departuresLoader
        // Runs on every creation, including recreation, whether or not a stop was found.
        lifecycleScope.launch {
            departuresLoader.refreshTimetable()
        }

        findFakeActionBar()?.leftArea?.setOnClickListener(DepartureSearchClickListener(this, 0))
    }

    /**
     * Hint colours are updated on each resume and the action bar's left area listener is set
     * again.
     */
    override fun onResume() {
        super.onResume()
        (binding as HomeFormBinding?)?.secondInputLayout?.updateHintColor()
        (binding as HomeFormBinding?)?.firstInputLayout?.updateHintColor()
        findFakeActionBar()?.leftArea?.setOnClickListener(DepartureSearchClickListener(this, 0))
    }

    /**
     * Only non-null values are written, so a missing key makes onCreate fall back to the intent
     * extra.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val stop = viewModel.selectedStop.get()
        if (stop != null) {
            outState.putParcelable("stop", stop)
        }

        val direction =  viewModel.departureFilter.get()
        if (direction != null) {
            outState.putParcelable("direction", direction)
        }
    }

    companion object {
        /** Opens the departures of stop; without a stop the stop search comes first. */
        fun open(activity: Activity, stop: Stop?) {
            // A null stop is put as a null extra, which onCreate reads back as null.
            activity.startActivity(Intent(activity, DepartureBoardSearchActivity::class.java).putExtra("stop", stop))
        }
    }
}

/**
 * After a cancelled stop search: when location services are off, offers to open their settings
 * (the same alert as the map's).
 */
private fun Intent.showLocationServiceDisabledIfNeeded(activity: Activity) {
    // If no LocationManager is available, nothing is shown.
    val manager = activity.getSystemService(LocationManager::class.java) ?: return
    // LocationManagerCompat answers the same way on every API level; the dialog appears only when
    // location is off, and its OK button opens the location source settings.
    if (!LocationManagerCompat.isLocationEnabled(manager)) {
        activity.showAlertDialog(
            R.string.location_service_disabled_alert_message,
            R.string.popup_ok_button,
            { activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
            R.string.cancel
        )
    }
}
