/*
 * Dialog fragment that shows a stop's departures or arrivals. Its data-bound layout holds the
 * transportsList fed by DepartureBoardAdapter, and a Compose view holds the app bar and the search
 * or board content. The view model is built from the fragment arguments. On recreation,
 * onCreateView overwrites those fields from saved state, and onSaveInstanceState writes the same
 * keys back. The view model's items fill the adapter, and its loading flag collapses the list.
 * refreshDepartures reloads from the last departure, with only one reload running at a time.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.ui.res.stringResource
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.map.MapFromToButtonsFragment
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.DepartureBoardBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DepartureBoardFragment : BindingDialogFragment<DepartureBoardBinding>(), DefaultLifecycleObserver {
    /**
     * Set while a reload coroutine runs, so that refreshDepartures does not start a second one.
     */
    private var refreshPending = false

    /**
     * Runs on the first access of viewModel, so the arguments must already be set. A missing
     * "stop" throws at the !!, while a missing "direction" is passed on as null.
     */
    val viewModel: DepartureBoardViewModel2 by viewModel {
        val arrival = requireArguments().getBoolean("arrival")
        val original = requireArguments().getBoolean("original")
        val args = requireArguments()
        // Typed getParcelable exists only from API 33; older versions use the untyped call.
        val stop = (
            if (Build.VERSION.SDK_INT < 33) {
                args.getParcelable<Stop>("stop")
            } else {
                args.getParcelable("stop", Stop::class.java)
            }
            )!!
        val directionArgs = requireArguments()
        val direction = if (Build.VERSION.SDK_INT < 33) {
            directionArgs.getParcelable<Stop>("direction")
        } else {
            directionArgs.getParcelable("direction", Stop::class.java)
        }
        // Parameters are positional and must match the order the Koin definition reads. A missing
        // datetime or products key gives 0, the Bundle default.
        parametersOf(
            arrival,
            original,
            stop,
            direction,
            requireArguments().getLong("departure datetime"),
            requireArguments().getInt("departure products"),
        )
    }

    private val adapter by lazy {
        // Created at its first use, when the list is attached below. It takes the stop the view
        // model holds at that moment, which after recreation is the restored stop.
        DepartureBoardAdapter(viewModel.isDeparture, this, viewModel.stop.get()!!)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Saved state wins over the arguments. A null stop or direction keeps the current value,
        // while the datetime and products are always set, falling back to 0 if the key is absent.
        savedInstanceState?.let {
            val stop = if (Build.VERSION.SDK_INT < 33) {
                it.getParcelable<Stop>("stop")
            } else {
                it.getParcelable("stop", Stop::class.java)
            }
            stop?.let { viewModel.stop.set(it) }
        }
        savedInstanceState?.let {
            val rtStop = if (Build.VERSION.SDK_INT < 33) {
                it.getParcelable<Stop>("direction")
            } else {
                it.getParcelable("direction", Stop::class.java)
            }
            rtStop?.let { viewModel.otherStop.set(it) }
        }
        savedInstanceState?.let {
            val datetime = it.getLong("departure datetime")
            viewModel.departureTime.set(datetime)
        }
        savedInstanceState?.let {
            val products = it.getInt("departure products")
            viewModel.limit.set(products)
        }

        // The view model gets the fragment's own lifecycle callbacks, not those of the view
        // lifecycle.
        lifecycle.addObserver(viewModel)

        val binding = DataBindingUtil.inflate<DepartureBoardBinding>(
            inflater,
            R.layout.departure_board_fragment,
            parent,
            false,
        )
        binding.viewModel = viewModel
        this.binding = binding
        // Lets LiveData in the layout's binding expressions update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // Only inside MapActivity: the alerts loading flag is set, and a MapFromToButtonsFragment
        // tagged "d1" is added to contentFrame.
        if (activity is MapActivity) {
            viewModel.isAlertsLoading.value = true

            activity?.supportFragmentManager?.let { fragmentManager ->
                val transaction = fragmentManager.beginTransaction()
                this.binding?.contentFrame?.let { transaction.add(it.id, MapFromToButtonsFragment(), "d1") }
                transaction.commit()
            }
        }
        val composeView = binding.composeView
        composeView.setContent {
            ZVVTheme(windowSize = rememberWindowSizeClass()) {
                Scaffold(
                    topBar = {
                        SmallAppBar(
                            title = { TextHeadline6(text = stringResource(id = R.string.nearby_tab_title_station)) },
                            navigationIcon = {
                                ActionIcon(
                                    onClick = requireActivity().onBackPressedDispatcher::onBackPressed,
                                    pixelResId = R.drawable.ic_close,
                                )
                            },
                        )
                    },
                ) { paddingValues ->
                    StopSearchOrDepartureBoardScaffoldContent(
                        PaddingValues(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding(),
                        ),
                    )
                }
            }
        }
        // First access of adapter, so the adapter is created here.
        this.binding?.transportsList?.adapter = adapter

        viewModel.items.observe(viewLifecycleOwner, Observer { items ->
            val departureAdapter = adapter
            // A fresh footer object each time. A null item or a null departure throws at the !!.
            val footer = listOf(Any())
            val departures = items!!.map { it.departure!! }
            // An empty placeholder item is placed before and after the departures. The one before stays the same
            // item, so departures that come back above the first one shown (a chip un-chosen) show from the top.
            departureAdapter.departures = (listOf(departureAdapter.departures.firstOrNull() ?: Any()) + (departures + footer)).toMutableList()
        })

        viewModel.isDeparturesLoading.observe(viewLifecycleOwner, Observer { hidden ->
            this.binding?.let {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. While loading (true) the list's
                // height is 0; otherwise it wraps its content.
                it.transportsList.layoutParams.height = if (!hidden) -2 else 0
            }
        })
        return binding.root
    }

    /**
     * Writes the keys onCreateView reads back. A null stop or direction is left out, and a null
     * limit is stored as 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.stop.get()?.let { outState.putParcelable("stop", it) }
        viewModel.otherStop.get()?.let { outState.putParcelable("direction", it) }
        outState.putLong("departure datetime", viewModel.departureTime.get())
        val productsBitmaps = viewModel.limit.get()
        outState.putInt("departure products", productsBitmaps ?: 0)
    }

    /**
     * Does nothing while a reload is pending or when there is no view. The coroutine runs in the
     * view lifecycle scope, so it is cancelled when the view is destroyed.
     */
    fun refreshDepartures() {
        if (!refreshPending) {
            if (view != null) {
                refreshPending = true
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch(getMainContext()) {
                    try {
                        viewModel.reloadFromLastDeparture()
                    } finally {
                        // finally also runs on an exception or a cancellation, so the guard never
                        // stays set.
                        refreshPending = false
                    }
                }
            }
        }
    }
}
