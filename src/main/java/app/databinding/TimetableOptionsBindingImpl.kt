/*
 * Keeps the timetable options screen in step with a TimetableOptionsViewModel. It reads 22
 * observable fields of the view model into switches, chips, sliders and texts, and attaches change
 * listeners to those views. Each observable field owns one bit of mDirtyFlags: bit i belongs to
 * local field id i, for ids 0 to 21. Two further bits mean "view model replaced" (0x400000) and
 * "everything invalid" (0x800000). Change callbacks arriving through n only set bits;
 * executeBindings later takes and clears the bits and writes only the views whose bits are set.
 * The reset button goes through callback1 to handleClick, which applies a new TimetableOptions to
 * the view model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel
import ch.mnc.zvv.oneapp.extensions.SliderChangeListener
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.UserMode
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
import dialogs.DialogUtils

/**
 * Receives the view array indexed by binding position and passes 22 of its entries, cast to their
 * widget types, to the base class. Index 0 is the root CoordinatorLayout and is handled in init
 * instead. Index 29 is also registered in mViewsWithIds as optionsConfirmButton. A wrong index or
 * a wrong widget type here fails at the cast as soon as the binding is built.
 */
class TimetableOptionsBindingImpl private constructor(view: View, os: Array<Any?>) : TimetableOptionsBinding(
    null,
    view,
    os[5] as SwitchCompat,
    os[4] as SwitchCompat,
    os[3] as SwitchCompat,
    os[9] as Chip,
    os[29] as Button,
    os[16] as TextView,
    os[18] as TextView,
    os[17] as Slider,
    os[7] as Chip,
    os[6] as Chip,
    os[8] as Chip,
    os[2] as SwitchCompat,
    os[21] as Button,
    os[14] as Chip,
    os[12] as Chip,
    os[15] as Chip,
    os[13] as Chip,
    os[10] as Chip,
    os[11] as Chip,
    os[1] as SwitchCompat,
    os[19] as Slider,
    os[20] as TextView
),

    ClickHandler {

    /**
     * These seventeen listeners are created once per binding, each with this binding and a small
     * integer. They reach their views only inside executeBindings, and only when the full-refresh
     * bit 0x800000 is set.
     */
    val switchFirstCheckedAttrChanged = BusAttrChangedListener(this, 2)
    val switchSecondCheckedAttrChanged = TramAttrChangedListener(this, 2)
    val switchThirdCheckedAttrChanged = TrainAttrChangedListener(this, 2)
    val chipFirstCheckedAttrChanged = BoatAttrChangedListener(this, 2)
    val timeSliderValueAttrChanged = BusAttrChangedListener(this, 3)
    val chipMorningCheckedAttrChanged = TramAttrChangedListener(this, 3)
    val chipEveningCheckedAttrChanged = TrainAttrChangedListener(this, 3)
    val chipNightCheckedAttrChanged = BoatAttrChangedListener(this, 3)
    val switchExpressCheckedAttrChanged = BusAttrChangedListener(this, 4)
    val chipBusCheckedAttrChanged = BusAttrChangedListener(this, 0)
    val chipTramCheckedAttrChanged = TramAttrChangedListener(this, 0)
    val chipTrainCheckedAttrChanged = TrainAttrChangedListener(this, 0)
    val chipBoatCheckedAttrChanged = BoatAttrChangedListener(this, 0)
    val chipCableCarCheckedAttrChanged = BusAttrChangedListener(this, 1)
    val chipFunicularCheckedAttrChanged = TramAttrChangedListener(this, 1)
    val switchBarrierFreeCheckedAttrChanged = TrainAttrChangedListener(this, 1)
    val distanceSliderValueAttrChanged = BoatAttrChangedListener(this, 1)

    /**
     * Starts with every bit set (-1L), but invalidateAll at the end of init overwrites it with
     * 0x800000. Every read and write goes through synchronized(this), so bits set by change
     * callbacks are not lost while executeBindings runs.
     */
    var mDirtyFlags: Long = -1L

    // The view model that the base class holds, under the name this binding uses.
    private var mViewModel: TimetableOptionsViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }

    /**
     * Created in init with this binding as its handler and the id 1, then attached to resetButton
     * during a full-refresh pass.
     */
    val callback1: ClickListener

    /**
     * Public entry point. It gets the view array from ViewDataBinding.m, passing the root view, 30
     * and mViewsWithIds, then delegates to the private constructor, which casts the entries.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 30, null, mViewsWithIds))

    /**
     * Clears the tag of the root and of every bound view, then tags the root. callback1 is
     * assigned before invalidateAll, so it exists when the first full-refresh pass attaches it to
     * resetButton.
     */
    init {
        (os[0] as CoordinatorLayout).tag = null
        switchFirst.tag = null
        switchSecond.tag = null
        switchThird.tag = null
        chipFirst.tag = null
        titleText.tag = null
        subtitleText.tag = null
        timeSlider.tag = null
        chipMorning.tag = null
        chipEvening.tag = null
        chipNight.tag = null
        switchExpress.tag = null
        resetButton.tag = null
        chipBus.tag = null
        chipTram.tag = null
        chipTrain.tag = null
        chipBoat.tag = null
        chipCableCar.tag = null
        chipFunicular.tag = null
        switchBarrierFree.tag = null
        distanceSlider.tag = null
        hintText.tag = null

        setRootTag(view)

        callback1 = ClickListener(this, 1)

        // Leaves only bit 0x800000 set. Every mask in executeBindings includes that bit, so the
        // first pass reads all fields and attaches all listeners.
        invalidateAll()
    }

    /**
     * Turns the pending dirty bits into view updates. The first half reads and re-registers the
     * fields whose bits are set. The second half writes the matching views, using the same masks.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear happen together under the lock. A change that lands while the views
        // are being written then sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // Read once, so the whole pass works on one view model. With a null view model, every
        // local keeps its default: texts null, flags false, floats 0f and both visibilities 0
        // (View.VISIBLE).
        val viewModel = mViewModel
        var distanceDescription: String? = null
        var chipFunicularChecked = false
        var hint: String? = null
        var timeValue = 0f
        var chipFirstChecked = false
        var chipTrainChecked = false
        var chipCableCarChecked = false
        var switchBarrierFreeChecked = false
        var chipMorningChecked = false
        var timeDescription: String? = null
        var chipNightChecked = false
        var timeVisibility = 0
        var distanceValue = 0f
        var chipEveningChecked = false
        var switchExpressChecked = false
        var chipTramChecked = false
        var switchSecondChecked = false
        var switchFirstChecked = false
        var chipBusChecked = false
        var switchThirdChecked = false
        var switchExpressVisibility = 0
        var chipBoatChecked = false
        var subtitle: String? = null

        // 0xffffff covers bits 0 to 23: the 22 field bits plus 0x400000 and 0x800000. When none of
        // them is set, no field is read or re-registered.
        if ((dirtyFlags and 0xffffffL) != 0x0L) {

            // Each block reads its field when its own bit or either whole-refresh bit is set; here
            // 0xc00001 = 0x800000 | 0x400000 | 0x1. updateRegistration gets the same index as the
            // bit, so a later change to this field comes back through n with localFieldId 0 and
            // sets exactly 0x1. Registering again on every read lets a replaced view model's new
            // field objects be observed.
            if ((dirtyFlags and 0xc00001L) != 0x0L) {
                val distanceDescriptionField = viewModel?.distanceDescription
                updateRegistration(0, distanceDescriptionField)
                distanceDescription = distanceDescriptionField?.get()
            }

            if ((dirtyFlags and 0xc00002L) != 0x0L) {
                val chipFunicularCheckedField = viewModel?.chipFunicularChecked
                updateRegistration(1, chipFunicularCheckedField)
                chipFunicularChecked = chipFunicularCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc00004L) != 0x0L) {
                val hintField = viewModel?.hint
                updateRegistration(2, hintField)
                hint = hintField?.get()
            }

            // A missing view model or field leaves timeValue at 0f, and that value is still
            // written to timeSlider below.
            if ((dirtyFlags and 0xc00008L) != 0x0L) {
                val timeValueField = viewModel?.timeValue
                updateRegistration(3, timeValueField)
                timeValue = timeValueField?.get() ?: 0f
            }

            if ((dirtyFlags and 0xc00010L) != 0x0L) {
                val chipFirstCheckedField = viewModel?.chipFirstChecked
                updateRegistration(4, chipFirstCheckedField)
                chipFirstChecked = chipFirstCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc00020L) != 0x0L) {
                val chipTrainCheckedField = viewModel?.chipTrainChecked
                updateRegistration(5, chipTrainCheckedField)
                chipTrainChecked = chipTrainCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc00040L) != 0x0L) {
                val chipCableCarCheckedField = viewModel?.chipCableCarChecked
                updateRegistration(6, chipCableCarCheckedField)
                chipCableCarChecked = chipCableCarCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc00080L) != 0x0L) {
                val switchBarrierFreeCheckedField = viewModel?.switchBarrierFreeChecked
                updateRegistration(7, switchBarrierFreeCheckedField)
                switchBarrierFreeChecked = switchBarrierFreeCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc00100L) != 0x0L) {
                val chipMorningCheckedField = viewModel?.chipMorningChecked
                updateRegistration(8, chipMorningCheckedField)
                chipMorningChecked = chipMorningCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc00200L) != 0x0L) {
                val timeDescriptionField = viewModel?.timeDescription
                updateRegistration(9, timeDescriptionField)
                timeDescription = timeDescriptionField?.get()
            }

            // Bit 10 drives both the chip's checked state and the visibility of the time controls.
            if ((dirtyFlags and 0xc00400L) != 0x0L) {
                val chipNightCheckedField = viewModel?.chipNightChecked
                updateRegistration(10, chipNightCheckedField)
                chipNightChecked = chipNightCheckedField?.get() ?: false
                // A checked night chip hides the time title, subtitle and slider
                timeVisibility = if (chipNightChecked) 8 else 0
                dirtyFlags = dirtyFlags or if (chipNightChecked) 0x8000000L else 0x4000000L
            }

            if ((dirtyFlags and 0xc00800L) != 0x0L) {
                val distanceValueField = viewModel?.distanceValue
                updateRegistration(11, distanceValueField)
                // When the field is null, distanceValue stays at its 0f default, the same result
                // timeValue gets from its elvis default.
                if (distanceValueField != null) {
                    distanceValue = distanceValueField.get()
                }
            }

            if ((dirtyFlags and 0xc01000L) != 0x0L) {
                val chipEveningCheckedField = viewModel?.chipEveningChecked
                updateRegistration(12, chipEveningCheckedField)
                chipEveningChecked = chipEveningCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc02000L) != 0x0L) {
                val switchExpressCheckedField = viewModel?.switchExpressChecked
                updateRegistration(13, switchExpressCheckedField)
                switchExpressChecked = switchExpressCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc04000L) != 0x0L) {
                val chipTramCheckedField = viewModel?.chipTramChecked
                updateRegistration(14, chipTramCheckedField)
                chipTramChecked = chipTramCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc08000L) != 0x0L) {
                val switchSecondCheckedField = viewModel?.switchSecondChecked
                updateRegistration(15, switchSecondCheckedField)
                switchSecondChecked = switchSecondCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc10000L) != 0x0L) {
                val switchFirstCheckedField = viewModel?.switchFirstChecked
                updateRegistration(16, switchFirstCheckedField)
                switchFirstChecked = switchFirstCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc20000L) != 0x0L) {
                val chipBusCheckedField = viewModel?.chipBusChecked
                updateRegistration(17, chipBusCheckedField)
                chipBusChecked = chipBusCheckedField?.get() ?: false
            }

            if ((dirtyFlags and 0xc40000L) != 0x0L) {
                val switchThirdCheckedField = viewModel?.switchThirdChecked
                updateRegistration(18, switchThirdCheckedField)
                switchThirdChecked = switchThirdCheckedField?.get() ?: false
            }

            // A null view model, a null field or a null value all compare unequal to
            // UserMode.ANONYMOUS, so the express switch stays visible in those cases.
            if ((dirtyFlags and 0xc80000L) != 0x0L) {
                val userModeField = viewModel?.userMode
                updateRegistration(19, userModeField)
                val anonymous = userModeField?.get() == UserMode.ANONYMOUS
                dirtyFlags = dirtyFlags or if (anonymous) 0x2000000L else 0x1000000L
                // Anonymous users do not see the express switch
                switchExpressVisibility = if (anonymous) 8 else 0
            }

            // Bit 20 (0x100000) sits in the same hex digit as the whole-refresh bits, so the mask
            // reads 0xd00000 = 0x800000 | 0x400000 | 0x100000. The rule is the same as for the
            // other fields.
            if ((dirtyFlags and 0xd00000L) != 0x0L) {
                val chipBoatCheckedField = viewModel?.chipBoatChecked
                updateRegistration(20, chipBoatCheckedField)
                chipBoatChecked = chipBoatCheckedField?.get() ?: false
            }

            // Bit 21 (0x200000) likewise gives 0xe00000 = 0x800000 | 0x400000 | 0x200000.
            if ((dirtyFlags and 0xe00000L) != 0x0L) {
                val subtitleField = viewModel?.subtitle
                updateRegistration(21, subtitleField)
                subtitle = subtitleField?.get()
            }
        }

        // Each view write uses the same mask as the read of its value. Without that, a view whose
        // field was not read this pass would be overwritten with the local default.
        if ((dirtyFlags and 0xc10000L) != 0x0L) {
            DialogUtils.setChecked(switchFirst, switchFirstChecked)
        }

        // Listeners and the reset click handler are attached only on a full refresh (0x800000).
        // They are not attached when setViewModel sets 0x400000 alone.
        if ((dirtyFlags and 0x800000L) != 0x0L) {
            DialogUtils.bindListener(switchFirst, null, switchFirstCheckedAttrChanged)
            DialogUtils.bindListener(switchSecond, null, switchSecondCheckedAttrChanged)
            DialogUtils.bindListener(switchThird, null, switchThirdCheckedAttrChanged)
            DialogUtils.bindListener(chipFirst, null, chipFirstCheckedAttrChanged)
            timeSlider.addOnChangeListener(SliderChangeListener(timeSliderValueAttrChanged))
            DialogUtils.bindListener(chipMorning, null, chipMorningCheckedAttrChanged)
            DialogUtils.bindListener(chipEvening, null, chipEveningCheckedAttrChanged)
            DialogUtils.bindListener(chipNight, null, chipNightCheckedAttrChanged)
            DialogUtils.bindListener(switchExpress, null, switchExpressCheckedAttrChanged)
            resetButton.setOnClickListener(callback1)
            DialogUtils.bindListener(chipBus, null, chipBusCheckedAttrChanged)
            DialogUtils.bindListener(chipTram, null, chipTramCheckedAttrChanged)
            DialogUtils.bindListener(chipTrain, null, chipTrainCheckedAttrChanged)
            DialogUtils.bindListener(chipBoat, null, chipBoatCheckedAttrChanged)
            DialogUtils.bindListener(chipCableCar, null, chipCableCarCheckedAttrChanged)
            DialogUtils.bindListener(chipFunicular, null, chipFunicularCheckedAttrChanged)
            DialogUtils.bindListener(switchBarrierFree, null, switchBarrierFreeCheckedAttrChanged)
            distanceSlider.addOnChangeListener(SliderChangeListener(distanceSliderValueAttrChanged))
        }

        if ((dirtyFlags and 0xc08000L) != 0x0L) {
            DialogUtils.setChecked(switchSecond, switchSecondChecked)
        }

        if ((dirtyFlags and 0xc40000L) != 0x0L) {
            DialogUtils.setChecked(switchThird, switchThirdChecked)
        }

        if ((dirtyFlags and 0xc00010L) != 0x0L) {
            DialogUtils.setChecked(chipFirst, chipFirstChecked)
        }

        // Title, subtitle and slider visibility share bit 10 with the night chip. Hiding therefore
        // always follows the chip value read in this same pass.
        if ((dirtyFlags and 0xc00400L) != 0x0L) {
            titleText.visibility = timeVisibility
            subtitleText.visibility = timeVisibility
            timeSlider.visibility = timeVisibility
            DialogUtils.setChecked(chipNight, chipNightChecked)
        }

        if ((dirtyFlags and 0xe00000L) != 0x0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle)
        }

        // The content description is assigned only when ViewDataBinding.SDK_INT is at least 4;
        // below that, the slider keeps whatever description it had.
        if ((dirtyFlags and 0xc00200L) != 0x0L && ViewDataBinding.SDK_INT >= 4) {
            timeSlider.contentDescription = timeDescription
        }

        // Only this pass's value is written, and only when bit 3 or a whole-refresh bit is set.
        // Slider moves made between passes are not undone by unrelated changes.
        if ((dirtyFlags and 0xc00008L) != 0x0L) {
            timeSlider.value = timeValue
        }

        if ((dirtyFlags and 0xc00100L) != 0x0L) {
            DialogUtils.setChecked(chipMorning, chipMorningChecked)
        }

        if ((dirtyFlags and 0xc01000L) != 0x0L) {
            DialogUtils.setChecked(chipEvening, chipEveningChecked)
        }

        if ((dirtyFlags and 0xc02000L) != 0x0L) {
            DialogUtils.setChecked(switchExpress, switchExpressChecked)
        }

        // Shares bit 19 with the userMode read. The express switch's checked state is written
        // separately under bit 13, so hiding the switch does not change that value.
        if ((dirtyFlags and 0xc80000L) != 0x0L) {
            switchExpress.visibility = switchExpressVisibility
        }

        if ((dirtyFlags and 0xc20000L) != 0x0L) {
            DialogUtils.setChecked(chipBus, chipBusChecked)
        }

        if ((dirtyFlags and 0xc04000L) != 0x0L) {
            DialogUtils.setChecked(chipTram, chipTramChecked)
        }

        if ((dirtyFlags and 0xc00020L) != 0x0L) {
            DialogUtils.setChecked(chipTrain, chipTrainChecked)
        }

        if ((dirtyFlags and 0xd00000L) != 0x0L) {
            DialogUtils.setChecked(chipBoat, chipBoatChecked)
        }

        if ((dirtyFlags and 0xc00040L) != 0x0L) {
            DialogUtils.setChecked(chipCableCar, chipCableCarChecked)
        }

        if ((dirtyFlags and 0xc00002L) != 0x0L) {
            DialogUtils.setChecked(chipFunicular, chipFunicularChecked)
        }

        if ((dirtyFlags and 0xc00080L) != 0x0L) {
            DialogUtils.setChecked(switchBarrierFree, switchBarrierFreeChecked)
        }

        // The same SDK_INT guard as for timeSlider applies to the distance slider's content
        // description.
        if ((dirtyFlags and 0xc00001L) != 0x0L && ViewDataBinding.SDK_INT >= 4) {
            distanceSlider.contentDescription = distanceDescription
        }

        if ((dirtyFlags and 0xc00800L) != 0x0L) {
            distanceSlider.value = distanceValue
        }

        if ((dirtyFlags and 0xc00004L) != 0x0L) {
            TextViewBindingAdapter.setText(hintText, hint)
        }
    }

    /**
     * Returns true only for variable id 6. Any other id leaves the binding unchanged and returns
     * false, so the caller can tell that the variable was not accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // 6 is the variable id of the view model
            6 -> setViewModel(variable as TimetableOptionsViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Sets 0x400000. Every field mask includes that bit, so the next pass reads all 22 fields from
     * the new view model and moves the registrations to its field objects. Listeners are not
     * attached again. Property 6 is notified before the rebind is requested.
     */
    override fun setViewModel(viewModel: TimetableOptionsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400000L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Ignores sourceId and view, so any click routed here has the same effect. With no view model
     * nothing happens. Otherwise a TimetableOptions built with no arguments is passed to
     * applyOptions, and the fields it changes come back through n as dirty bits.
     */
    override fun handleClick(sourceId: Int, view: View?) {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.applyOptions(TimetableOptions())
        }

    }

    /**
     * True while any bit is set, including the all-ones start value before init runs
     * invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns instead of OR-ing. Dropping the other pending bits loses nothing, because 0x800000
     * alone satisfies every mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800000L
        }
        super.requestRebind()
    }

    /**
     * Dispatches a field change by local field id, the same index that executeBindings passed to
     * updateRegistration. It returns the handler's answer, or false for ids outside 0 to 21. The
     * casts must match the field types read in executeBindings, for example ObservableFloat for
     * ids 3 and 11.
     */
    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelDistanceDescription(`object` as ObservableField<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelChipFunicularChecked(`object` as ObservableBoolean?, fieldId)
            }
            2 -> {
                return onChangeViewModelHint(`object` as ObservableField<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelTimeValue(`object` as ObservableFloat?, fieldId)
            }
            4 -> {
                return onChangeViewModelChipFirstChecked(`object` as ObservableBoolean?, fieldId)
            }
            5 -> {
                return onChangeViewModelChipTrainChecked(`object` as ObservableBoolean?, fieldId)
            }
            6 -> {
                return onChangeViewModelChipCableCarChecked(`object` as ObservableBoolean?, fieldId)
            }
            7 -> {
                return onChangeViewModelSwitchBarrierFreeChecked(`object` as ObservableBoolean?, fieldId)
            }
            8 -> {
                return onChangeViewModelChipMorningChecked(`object` as ObservableBoolean?, fieldId)
            }
            9 -> {
                return onChangeViewModelTimeDescription(`object` as ObservableField<*>?, fieldId)
            }
            10 -> {
                return onChangeViewModelChipNightChecked(`object` as ObservableBoolean?, fieldId)
            }
            11 -> {
                return onChangeViewModelDistanceValue(`object` as ObservableFloat?, fieldId)
            }
            12 -> {
                return onChangeViewModelChipEveningChecked(`object` as ObservableBoolean?, fieldId)
            }
            13 -> {
                return onChangeViewModelSwitchExpressChecked(`object` as ObservableBoolean?, fieldId)
            }
            14 -> {
                return onChangeViewModelChipTramChecked(`object` as ObservableBoolean?, fieldId)
            }
            15 -> {
                return onChangeViewModelSwitchSecondChecked(`object` as ObservableBoolean?, fieldId)
            }
            16 -> {
                return onChangeViewModelSwitchFirstChecked(`object` as ObservableBoolean?, fieldId)
            }
            17 -> {
                return onChangeViewModelChipBusChecked(`object` as ObservableBoolean?, fieldId)
            }
            18 -> {
                return onChangeViewModelSwitchThirdChecked(`object` as ObservableBoolean?, fieldId)
            }
            19 -> {
                return onChangeViewModelUserMode(`object` as ObservableField<*>?, fieldId)
            }
            20 -> {
                return onChangeViewModelChipBoatChecked(`object` as ObservableBoolean?, fieldId)
            }
            21 -> {
                return onChangeViewModelSubtitle(`object` as ObservableField<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Each change handler treats only fieldId 0 as a change. It sets bit 1 shl localFieldId (here
     * 0x1 for id 0) and returns true. Any other fieldId leaves the flags alone and returns false.
     */
    private fun onChangeViewModelDistanceDescription(viewModelDistanceDescription: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipFunicularChecked(viewModelChipFunicularChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHint(viewModelHint: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTimeValue(viewModelTimeValue: ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipFirstChecked(viewModelChipFirstChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipTrainChecked(viewModelChipTrainChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipCableCarChecked(viewModelChipCableCarChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSwitchBarrierFreeChecked(viewModelSwitchBarrierFreeChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipMorningChecked(viewModelChipMorningChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTimeDescription(viewModelTimeDescription: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x400 (id 10) also makes the next pass recompute the visibility of the time title,
     * subtitle and slider.
     */
    private fun onChangeViewModelChipNightChecked(viewModelChipNightChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x800 (id 11) leads to distanceSlider.value being written; if the field object is null
     * at that point, 0f is written.
     */
    private fun onChangeViewModelDistanceValue(viewModelDistanceValue: ObservableFloat?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipEveningChecked(viewModelChipEveningChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSwitchExpressChecked(viewModelSwitchExpressChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipTramChecked(viewModelChipTramChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSwitchSecondChecked(viewModelSwitchSecondChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSwitchFirstChecked(viewModelSwitchFirstChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelChipBusChecked(viewModelChipBusChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSwitchThirdChecked(viewModelSwitchThirdChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x80000 (id 19) makes the next pass recompute the express switch's visibility.
     */
    private fun onChangeViewModelUserMode(viewModelUserMode: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x100000 (id 20) is matched in executeBindings by the 0xd00000 masks.
     */
    private fun onChangeViewModelChipBoatChecked(viewModelChipBoatChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x200000 (id 21) is matched in executeBindings by the 0xe00000 masks.
     */
    private fun onChangeViewModelSubtitle(viewModelSubtitle: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000L
            }
            return true
        }
        return false
    }

    companion object {

        // Views with ids that are not bound to expressions, mapped to their binding index
        @JvmField
        val mViewsWithIds = SparseIntArray()

        /**
         * Positions 22 to 29 follow the 22 expression-bound positions 0 to 21, giving the 30 slots
         * passed in the public constructor. Of these, only position 29 is also handed to the base
         * class, as a Button.
         */
        init {
            mViewsWithIds.put(R.id.fake_actionbar, 22)
            mViewsWithIds.put(R.id.optionsOptions, 23)
            mViewsWithIds.put(R.id.optionsAttributes, 24)
            mViewsWithIds.put(R.id.chipGroup, 25)
            mViewsWithIds.put(R.id.optionsTransportMeans, 26)
            mViewsWithIds.put(R.id.chipGroup2, 27)
            mViewsWithIds.put(R.id.optionsWalkToFirstStop, 28)
            mViewsWithIds.put(R.id.optionsConfirmButton, 29)
        }
    }

}
