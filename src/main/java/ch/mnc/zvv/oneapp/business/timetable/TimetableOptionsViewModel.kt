/*
 * Holds the options screen's editable state as observable fields. The constructor fills them from
 * a TimetableOptions, and currentOptions reads them back into a new one. Each slider drives a
 * display text and a label through derived observables that list the slider field as a dependency,
 * so moving the slider re-notifies both. The view-named properties hand the layout the very same
 * observable objects, so a write through either name changes the same state. Construction first
 * applies the options, then hooks listeners onto three switches, and then launches the coroutines
 * that fill dependentFields and userMode.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.java.KoinJavaComponent

class TimetableOptionsViewModel(
    application: Application,
    timetableOptions: TimetableOptions
) : BaseViewModel(application) {

    val viaEnabled = ObservableBoolean(false)
    val priceEnabled = ObservableBoolean(false)
    val bikeInfoEnabled = ObservableBoolean(false)
    @JvmField
    val baimEnabled = ObservableBoolean(false)
    @JvmField
    val mobilityWithoutEnabled = ObservableBoolean(false)
    @JvmField
    val mobilityWithEnabled = ObservableBoolean(false)
    val noChangeEnabled = ObservableBoolean(false)
    val cheapestEnabled = ObservableBoolean(false)
    val trainEnabled = ObservableBoolean(false)
    @JvmField
    val tramEnabled = ObservableBoolean(false)
    @JvmField
    val busEnabled = ObservableBoolean(false)
    val nightEnabled = ObservableBoolean(false)
    val boatEnabled = ObservableBoolean(false)
    @JvmField
    val mountainEnabled = ObservableBoolean(false)
    val accessibilityContrast = ObservableBoolean(false)

    @JvmField
    val minimumTransferTime = ObservableFloat(TransferTimeSliderValue.NORMAL.value)
    /**
     * This initialiser must stay below minimumTransferTime, because property initialisers run in
     * declaration order. Moved above it, the array would capture a field that is not yet set.
     */
    @JvmField
    val minimumTransferTimeBinding = TransferTimeDisplay(this, arrayOf<Observable>(minimumTransferTime))
    val minimumTransferTimeLabel = TransferSliderDescription(this, arrayOf<Observable>(minimumTransferTime))

    @JvmField
    val walkToStopDistance = ObservableFloat(WalkDistanceOption.TWO_THOUSAND.sliderValue())
    /**
     * The walk-distance texts follow the same pattern as the transfer-time texts. Both depend on
     * walkToStopDistance, which applyOptions fills through sliderValue and currentOptions reads
     * back through findByZoom.
     */
    val walkDistanceBinding = DistanceDescription(this, arrayOf<Observable>(walkToStopDistance))
    val walkDistanceLabel = WalkSliderDescription(this, arrayOf<Observable>(walkToStopDistance))

    /**
     * Starts out holding null. The init coroutine calls updateDependentFields, and
     * computeDependentFields yields a TimetableOptions snapshot, so any reader has to allow null
     * until then.
     */
    val dependentFields = ObservableField<Any>()

    /**
     * The options screen's binding reads the same fields under the names of its views, in the
     * layout's order: the barrier-free switch is the contrast option, the night chip the
     * no-change option (which hides the transfer time), and so on; the means of transport by
     * their chips' names (the funicular chip is the night option).
     */
    val switchBarrierFreeChecked get() = accessibilityContrast
    val switchExpressChecked get() = viaEnabled
    val switchThirdChecked get() = priceEnabled
    val switchSecondChecked get() = bikeInfoEnabled
    val switchFirstChecked get() = baimEnabled
    /**
     * This is an alias of an alias: it returns the same object as baimEnabled.
     */
    val travelEnabled get() = switchFirstChecked
    val chipEveningChecked get() = mobilityWithoutEnabled
    val chipMorningChecked get() = mobilityWithEnabled
    val chipNightChecked get() = noChangeEnabled
    val chipFirstChecked get() = cheapestEnabled
    val chipCableCarChecked get() = mountainEnabled
    val chipFunicularChecked get() = nightEnabled
    val chipTramChecked get() = tramEnabled
    val chipBoatChecked get() = boatEnabled
    val chipBusChecked get() = busEnabled
    val chipTrainChecked get() = trainEnabled
    val timeValue get() = minimumTransferTime
    val distanceValue get() = walkToStopDistance
    /**
     * These getters re-cast the same stored derived objects on each read; they do not create new
     * ones.
     */
    @Suppress("UNCHECKED_CAST")
    val subtitle get() = minimumTransferTimeBinding as ObservableField<String>
    @Suppress("UNCHECKED_CAST")
    val timeDescription get() = minimumTransferTimeLabel as ObservableField<String>
    @Suppress("UNCHECKED_CAST")
    val hint get() = walkDistanceBinding as ObservableField<String>
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val distanceDescription = walkDistanceLabel as ObservableField<String>

    /** Anonymous users get no express switch; null until the repository has answered. */
    val userMode = ObservableField<UserMode>()

    init {
        // Runs before any listener is attached, so that setting the initial values does not
        // trigger the transfer toggles.
        applyOptions(timetableOptions)

        // Each of the three switches (baim, mobility without, mobility with) gets its own
        // listener, with a distinct index of 0, 1 or 2.
        baimEnabled.addOnPropertyChangedCallback(TransferToggleListener(this, 0))
        mobilityWithoutEnabled.addOnPropertyChangedCallback(TransferToggleListener(this, 1))
        mobilityWithEnabled.addOnPropertyChangedCallback(TransferToggleListener(this, 2))

        // Both coroutines run in viewModelScope, so they are cancelled when the view model is
        // cleared. They may complete only after construction returns, which is why dependentFields
        // and userMode can still be null at first.
        viewModelScope.launch { updateDependentFields() }
        viewModelScope.launch { userMode.set(KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).getUserMode()) }
    }

    /**
     * Copies each option into its field. The transfer time goes in as its slider position (TEN_MIN
     * becomes 50f). ObservableBoolean and ObservableFloat notify only when a value actually
     * changes, so reapplying equal options triggers no callbacks and no derived-text refresh.
     */
    fun applyOptions(options: TimetableOptions) {
        viaEnabled.set(options.optionsVia)
        priceEnabled.set(options.optionsPrice)
        bikeInfoEnabled.set(options.optionsBikeInfo)
        baimEnabled.set(options.optionsBaim)
        mobilityWithoutEnabled.set(options.optionsMobilityWithout)
        mobilityWithEnabled.set(options.optionsMobilityWith)
        noChangeEnabled.set(options.optionsNoChange)
        cheapestEnabled.set(options.optionsCheapest)
        trainEnabled.set(options.optionsTransportMeansTrain)
        tramEnabled.set(options.optionsTransportMeansTram)
        busEnabled.set(options.optionsTransportMeansBus)
        nightEnabled.set(options.optionsTransportMeansNight)
        boatEnabled.set(options.optionsTransportMeansBoat)
        mountainEnabled.set(options.optionsTransportMeansMountain)
        minimumTransferTime.set(options.optionsMinimumTransferTime.value)
        walkToStopDistance.set(options.optionsWalkToFirstAndFromLastStop.sliderValue())
        accessibilityContrast.set(options.optionsAccessibilityContrast)
    }

    /** What dependentFields holds: the options as they stand now. */
    fun computeDependentFields(): Any = currentOptions()

    /** The options as the screen shows them now, read back the way applyOptions set them. */
    fun currentOptions() = TimetableOptions(
        viaEnabled.get(), priceEnabled.get(), bikeInfoEnabled.get(), baimEnabled.get(),
        mobilityWithoutEnabled.get(), mobilityWithEnabled.get(), noChangeEnabled.get(), cheapestEnabled.get(),
        trainEnabled.get(), tramEnabled.get(), busEnabled.get(), nightEnabled.get(), boatEnabled.get(), mountainEnabled.get(),
        TransferTimeSliderValue.from(minimumTransferTime.get()),
        findByZoom(walkToStopDistance.get()),
        accessibilityContrast.get()
    )
}
