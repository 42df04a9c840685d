/*
 * Hosts a Compose screen for one saved trip, which is held in a lazily built state flow. onCreate
 * inflates the binding and sets the content. Each onResume re-reads all saved trips, matches the
 * current one by ctxRecon and writes its refreshed status back into the same flow.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import app.databinding.ComposeBinding as ComposeBaseBinding
import di.lazyInject
import kotlinx.coroutines.flow.MutableStateFlow as n2_2
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.launch

class HomePlannedTripDetailActivity : DataBindingActivity() {

  val repository: SavedTripRepository by lazyInject(SavedTripRepository::class.java)
  /**
   * Created on first access with ScreenActionInvoker; onResume casts the flow's value to
   * SavedTrip, so the flow must hold one by then or the cast throws.
   */
  val tripFlow = lazy(ScreenActionInvoker(this, 10))
  /** The shown saved trip, as the screen collects it. */
  val viewModel get() = tripFlow.value as n2_2<Any?>


  override fun getScreenTitle() = getString(R.string.timetable_trip_title)


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = ComposeBaseBinding.inflate(layoutInflater)
    bindView(binding)

    (binding as ComposeBaseBinding?)?.composeView?.setContent {
      ActivityComposeLambda(this, 19).invoke(currentComposer, 0) }
  }

  override fun onResume() {
    super.onResume()
    // Reloads the shown trip while it is still saved, otherwise closes the screen.
    lifecycleScope.launch {
      val trips = repository.getAllTrips()
      if (trips.isEmpty()) {
        finish()
        return@launch
      }
      for (trip in trips) {
        if (trip.ctxRecon == ((tripFlow.value as n2_2<Any?>).value as SavedTrip).ctxRecon) {
          // A null status leaves the current value as it is, and only the first trip with a
          // matching ctxRecon is used.
          repository.getTripStatus((tripFlow.value as n2_2<Any?>).value as SavedTrip)?.let { loadedValue ->
            (tripFlow.value as n2_2<Any?>).value = loadedValue
          }
          return@launch
        }
      }
      finish()
    }
  }
}
