/*
 * Binds an abo purchase view model to an order-summary layout, where live data values set the
 * visibility, enabled state, text and layout transitions of the views that the base class holds.
 * Each observed live data has its own bit in mDirtyFlags. Bit 0x100 marks a new view model and
 * 0x200 marks a full invalidation. Change callbacks routed through n set these bits, and
 * executeBindings takes and clears them under a lock, then recomputes and applies only the groups
 * whose bits are set. Every group mask includes 0x300, so a new view model or invalidateAll
 * refreshes all views.
 */
package app.databinding

import androidx.lifecycle.MutableLiveData as y0_2
import androidx.lifecycle.MutableLiveData as t0_2
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel
import ch.mnc.zvv.oneapp.business.common.FakeActionBar
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.BR
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.android.material.card.MaterialCardView
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import core.ContextProvider as AppContextProvider
import dialogs.DialogUtils
import app.ui.helpers2.UiHelpers as DateFormatting
import kotlin.math.roundToInt

/**
 * The bindings array is indexed by view slot, and slots 2 through 15 are handed to the base
 * class's typed view fields. A slot holding a non-null view of another type makes the cast throw
 * during construction.
 */
class OrderSummaryBinding private constructor(view: View, bindings: Array<Any?>) : AbosBinding(null, view, bindings[6] as TextView?, bindings[12] as RadioGroup?, bindings[11] as TextView?, bindings[15] as Button?, bindings[13] as RadioButton?, bindings[2] as AppCompatImageView?, bindings[9] as RadioButton?, bindings[8] as RadioGroup?, bindings[10] as RadioButton?, bindings[7] as TextView?, bindings[14] as RadioButton?, bindings[3] as TextView?, bindings[5] as AppCompatImageButton?, bindings[4] as TextView?) {
    /**
     * Starts at -1 so that every bit is set before the first pass. Bits 0x1 to 0x80 follow the
     * eight live data sources in the order n numbers them, 0x100 marks a new view model and 0x200
     * marks invalidateAll.
     */
    var mDirtyFlags: Long = -1

    // The view model that the base class holds, under the name this binding uses.
    @set:JvmName("putAbosViewModel")
    private var abosViewModel: AboPurchaseViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }
    /**
     * Container that observeChildViews fills from attributeNotes with the description_item layout
     * during executeBindings.
     */
    val containerLayout: LinearLayout = bindings[1] as LinearLayout

    /**
     * The array passed on must hold 22 entries, because the primary constructor and init read
     * indices up to 21.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 22, null, sViewsWithIds))

    init {
        val bluePart: ConstraintLayout = bindings[18] as ConstraintLayout
        val fakeActionBar: FakeActionBar = bindings[16] as FakeActionBar
        val mainCard: MaterialCardView = bindings[17] as MaterialCardView
        val periodTextView: TextView = bindings[21] as TextView
        val separator: View = bindings[20] as View
        val travellerInfosContainer: LinearLayout = bindings[19] as LinearLayout
        // Each of these uses !!, so every base-class view must be present in the layout or
        // construction throws.
        titleText!!.tag = null
        optionsGroup!!.tag = null
        descriptionText!!.tag = null
        confirmButton!!.tag = null
        firstOptionButton!!.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        containerLayout.tag = null
        iconView!!.tag = null
        secondOptionButton!!.tag = null
        secondOptionGroup!!.tag = null
        thirdOptionButton!!.tag = null
        thirdOptionText!!.tag = null
        fourthOptionButton!!.tag = null
        fourthOptionText!!.tag = null
        closeButton!!.tag = null
        footerText!!.tag = null
        setRootTag(view)
        // Replaces the -1 start value with 0x200 and requests a rebind, so the first pass
        // refreshes every group.
        invalidateAll()
    }

    /**
     * Any set bit counts as pending, including live data changes that have not been applied yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512
        }
        requestRebind()
    }

    /**
     * Only variable id 6 is accepted, the same id that setAbosViewModel reports to
     * notifyPropertyChanged. Any other id returns false and leaves all state unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setAbosViewModel(variable as AboPurchaseViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x100 is ORed in, so live data bits that are already set survive. Because 0x100 is in
     * every group mask, the next pass re-reads and re-registers all live data from the new model.
     */
    override fun setAbosViewModel(abosViewModel: AboPurchaseViewModel?) {
        this.abosViewModel = abosViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 256
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Routes a change from a registered live data to its handler by the local field id given to
     * updateLiveDataRegistration. Ids 0 to 7 map to bits 0x1 to 0x80, and an unknown id returns
     * false.
     */
    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelHasMultipleDurationsLiveData(`object` as y0_2<*>?, fieldId)
            1 -> return onChangeViewModelKlassLiveData(`object` as y0_2<*>?, fieldId)
            2 -> return onChangeViewModelPeriodSegmentsLiveData(`object` as y0_2<*>?, fieldId)
            3 -> return onChangeViewModelHasMultipleClassesLiveData(`object` as y0_2<*>?, fieldId)
            4 -> return onChangeViewModelBusyLiveData(`object` as y0_2<*>?, fieldId)
            5 -> return onChangeViewModelTravellerLiveData(`object` as y0_2<*>?, fieldId)
            6 -> return onChangeViewModelValidFromDisplay(`object` as t0_2<*>?, fieldId)
            7 -> return onChangeViewModelValidFromLiveData(`object` as y0_2<*>?, fieldId)
        }
        return false
    }

    /**
     * Reacts only to whole-object changes (BR._all). Any other field id returns false and marks
     * nothing, and the seven handlers below follow the same pattern.
     */
    private fun onChangeViewModelHasMultipleDurationsLiveData(ViewModelHasMultipleDurationsLiveData: y0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x1 triggers the duration visibility and margin groups, masked by 0x301.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelKlassLiveData(ViewModelKlassLiveData: y0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x2 triggers the class selection group, masked by 0x302.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelPeriodSegmentsLiveData(ViewModelPeriodSegmentsLiveData: y0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x4 triggers the period segment group, masked by 0x304.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelHasMultipleClassesLiveData(ViewModelHasMultipleClassesLiveData: y0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x8 triggers the class visibility group, masked by 0x308.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeViewModelBusyLiveData(ViewModelBusyLiveData: y0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x10 triggers the confirm button group, masked by 0x310.
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeViewModelTravellerLiveData(ViewModelTravellerLiveData: y0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x20 triggers the traveller name and footer group, masked by 0x320.
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeViewModelValidFromDisplay(ViewModelValidFromDisplay: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x40 triggers the icon visibility group, masked by 0x340.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeViewModelValidFromLiveData(ViewModelValidFromLiveData: y0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x80 triggers the title date group, masked by 0x380.
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
    }

    /**
     * Computes all values first and then writes them, with each stage gated by the same mask, so a
     * view is only written when its value was recomputed in this pass. For example, a busyLiveData
     * change sets 0x10. Then 0x10 & 0x310 is nonzero while 0x10 & 0x301 is zero, so only the
     * confirm button is updated.
     */
    override fun executeBindings() {
        var optionsGroupTopMargin = 0f
        var dialogUtilsTitleTextView = 0
        var abosViewModelKlassLiveData0096 = false
        var abosViewModelKlassLiveData592 = false
        var abosViewModelPeriodSegments3 = false
        var abosViewModelTravellerLiveData10 = false
        var abosViewModelTravellerLiveData711: String? = null
        var dialogUtilsTitleTextView38 = 0
        var abosViewModelBusyLiveDataGetValue = false
        var dialogUtilsTitleTextView50 = 0
        var dialogUtilsTitleTextView1 = 0
        var abosViewModelValidFromTechnicalDateGetValue16: String? = null
        var abosViewModelValidFromLiveDataFormatted: String? = null
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for a later pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = abosViewModel

        // Runs for bit 0x1, 0x100 or 0x200. A null view model or null value unboxes to false,
        // which gives GONE and the half vertical margin.
        if ((dirtyFlags and 0x301L) != 0L) {
            val hasMultipleDurationsLiveData = viewModel?.hasMultipleDurationsLiveData
            // Registering under id 0 is what makes n send this live data's changes to bit 0x1.
            updateLiveDataRegistration(0, hasMultipleDurationsLiveData)
            val abosViewModelHasMultipleDurationsGetValue = ViewDataBinding.safeUnbox(hasMultipleDurationsLiveData?.value as Boolean?)
            dialogUtilsTitleTextView50 = if (abosViewModelHasMultipleDurationsGetValue) View.VISIBLE else View.GONE
            optionsGroupTopMargin = optionsGroup!!.resources.getDimension(if (abosViewModelHasMultipleDurationsGetValue) R.dimen.cardInnerMargin else R.dimen.cardElementsVerticalHalfMargin)
        }

        if ((dirtyFlags and 0x302L) != 0L) {
            val klassLiveData = viewModel?.klassLiveData
            updateLiveDataRegistration(1, klassLiveData)
            // Class1 and Class2 each get their own flag, so any other class or null leaves both
            // false.
            val klass = klassLiveData?.value as ProductOptionsClass?
            abosViewModelKlassLiveData0096 = klass == ProductOptionsClass.Class1
            abosViewModelKlassLiveData592 = klass == ProductOptionsClass.Class2
        }

        if ((dirtyFlags and 0x304L) != 0L) {
            val periodSegmentsLiveData = viewModel?.periodSegmentsLiveData
            // The segment list is read as a plain property, so it is refreshed only by a new view
            // model or invalidation. Changes to the selected segment arrive through bit 0x4.
            val abosViewModelPeriodSegments = viewModel?.periodSegments
            updateLiveDataRegistration(2, periodSegmentsLiveData)
            val abosViewModelPeriodSegmentsLiveDataValue = periodSegmentsLiveData?.value as PeriodSegment?
            var firstSegment: PeriodSegment? = null
            var secondSegment: PeriodSegment? = null
            // Without a list both segments stay null, so a null selection then matches both
            // buttons' flags.
            if (abosViewModelPeriodSegments != null) {
                secondSegment = ViewDataBinding.g(1, abosViewModelPeriodSegments as List<*>) as PeriodSegment?
                firstSegment = ViewDataBinding.g(0, abosViewModelPeriodSegments as List<*>) as PeriodSegment?
            }
            // Uses identity (===) and not equality, so the selected value must be the very object
            // held in the list.
            abosViewModelPeriodSegments3 = abosViewModelPeriodSegmentsLiveDataValue === secondSegment
            abosViewModelTravellerLiveData10 = abosViewModelPeriodSegmentsLiveDataValue === firstSegment
        }

        // Only travellerLiveData is observed here. novaOrder is read as a plain property and is
        // picked up only on a new view model or invalidation.
        if ((dirtyFlags and 0x320L) != 0L) {
            val abosViewModelNovaOrderGetValue = viewModel?.novaOrder
            val travellerLiveData = viewModel?.travellerLiveData
            updateLiveDataRegistration(5, travellerLiveData)
            val selectedNovaOffer = abosViewModelNovaOrderGetValue?.selectedNovaOffer
            val abosViewModelTravellerLiveDataGetValue = travellerLiveData?.value as Traveller?
            val customerValidFromTime = selectedNovaOffer?.customerValidFromTime
            val abosViewModelTravellerLiveDataGetValueGetBirthdate = abosViewModelTravellerLiveDataGetValue?.birthdate
            abosViewModelTravellerLiveData711 = abosViewModelTravellerLiveDataGetValue?.fullname
            // No traveller yields false, which selects the full-price fare string.
            val abosViewModelTravellerLiveDataGetValueIsAbosViewModelNovaOrderGetSelectedNovaOfferCustomerHalfTime = abosViewModelTravellerLiveDataGetValue?.isReduced(customerValidFromTime) ?: false
            // A null birthdate unboxes to zero before it is formatted.
            val birthdate = ViewDataBinding.safeUnbox(abosViewModelTravellerLiveDataGetValueGetBirthdate)
            val fare: String = AppContextProvider.getAppContext().getString(if (abosViewModelTravellerLiveDataGetValueIsAbosViewModelNovaOrderGetSelectedNovaOfferCustomerHalfTime) R.string.fare_half_price else R.string.fare_full_price)
            // The footer is the formatted birthdate and the fare label on two lines. A reduced
            // traveller, for example, gives the date, a newline, then the fare_half_price string.
            abosViewModelValidFromTechnicalDateGetValue16 = formatTechnicalDate(birthdate) + "\n" + fare
        }

        if ((dirtyFlags and 0x308L) != 0L) {
            val hasMultipleClassesLiveData = viewModel?.hasMultipleClassesLiveData
            updateLiveDataRegistration(3, hasMultipleClassesLiveData)
            val abosViewModelHasMultipleClassesLiveData = ViewDataBinding.safeUnbox(hasMultipleClassesLiveData?.value as Boolean?)
            dialogUtilsTitleTextView38 = if (abosViewModelHasMultipleClassesLiveData) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x310L) != 0L) {
            val busyLiveData = viewModel?.busyLiveData
            updateLiveDataRegistration(4, busyLiveData)
            abosViewModelBusyLiveDataGetValue = ViewDataBinding.safeUnbox(busyLiveData?.value as Boolean?)
        }

        // attributeNotes and showCloseButton are plain properties, so they refresh only on bit
        // 0x100 or 0x200.
        val abosAttributeNotes = if ((dirtyFlags and 0x300L) != 0L) viewModel?.attributeNotes else null
        if ((dirtyFlags and 0x300L) != 0L) {
            val showCloseButton = viewModel?.showCloseButton ?: false
            dialogUtilsTitleTextView = if (showCloseButton) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x340L) != 0L) {
            val validFromDisplay = viewModel?.validFromDisplay
            // Registered under id 6, which n routes to bit 0x40.
            updateLiveDataRegistration(6, validFromDisplay)
            val abosViewModelValidFromDisplayGetValue = ViewDataBinding.safeUnbox(validFromDisplay?.value as Boolean?)
            dialogUtilsTitleTextView1 = if (abosViewModelValidFromDisplayGetValue) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x380L) != 0L) {
            val validFromLiveData = viewModel?.validFromLiveData
            updateLiveDataRegistration(7, validFromLiveData)
            // A null value is passed to formatTicketDate unchanged.
            abosViewModelValidFromLiveDataFormatted = DateFormatting.formatTicketDate(validFromLiveData?.value as Long?)
        }

        if ((dirtyFlags and 0x380L) != 0L) {
            // The title shows the formatted valid-from date computed in the 0x380 group.
            TextViewBindingAdapter.setText(titleText, abosViewModelValidFromLiveDataFormatted)
        }

        if ((dirtyFlags and 0x301L) != 0L) {
            // The options group's top margin depends on whether the duration choice is shown
            val layoutParams = optionsGroup!!.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = optionsGroupTopMargin.roundToInt()
            // Assigning the params back is what makes the view lay itself out again with the new
            // margin.
            optionsGroup!!.layoutParams = layoutParams
            // The same visibility drives the second group and the third option text, so they
            // appear and disappear together.
            secondOptionGroup!!.visibility = dialogUtilsTitleTextView50
            thirdOptionText!!.visibility = dialogUtilsTitleTextView50
        }

        if ((dirtyFlags and 0x308L) != 0L) {
            // The options group and the description text share the class visibility computed from
            // hasMultipleClassesLiveData.
            optionsGroup!!.visibility = dialogUtilsTitleTextView38
            descriptionText!!.visibility = dialogUtilsTitleTextView38
        }

        if ((dirtyFlags and 0x310L) != 0L) {
            // The enabled state follows busyLiveData's value, and a null value reads as false.
            this.confirmButton!!.isEnabled = abosViewModelBusyLiveDataGetValue
        }

        if ((dirtyFlags and 0x302L) != 0L) {
            // The first option button follows the Class1 flag and the fourth follows the Class2
            // flag.
            DialogUtils.enableLayoutTransitions(firstOptionButton, abosViewModelKlassLiveData0096)
            DialogUtils.enableLayoutTransitions(fourthOptionButton, abosViewModelKlassLiveData592)
        }

        if ((dirtyFlags and 0x300L) != 0L) {
            // Runs on every new view model or invalidation, and passes null notes when there is no
            // model.
            observeChildViews(containerLayout, abosAttributeNotes, R.layout.description_item)
            closeButton!!.visibility = dialogUtilsTitleTextView
        }

        if ((dirtyFlags and 0x340L) != 0L) {
            // Visibility comes from validFromDisplay; false or null hides the icon with GONE.
            iconView!!.visibility = dialogUtilsTitleTextView1
        }

        if ((dirtyFlags and 0x304L) != 0L) {
            // The second option button follows the first segment and the third follows the second
            // segment.
            DialogUtils.enableLayoutTransitions(secondOptionButton, abosViewModelTravellerLiveData10)
            DialogUtils.enableLayoutTransitions(thirdOptionButton, abosViewModelPeriodSegments3)
        }

        if ((dirtyFlags and 0x320L) != 0L) {
            // The fourth option text shows the traveller's full name, and the footer shows the
            // birthdate and fare string built above.
            TextViewBindingAdapter.setText(fourthOptionText, abosViewModelTravellerLiveData711)
            TextViewBindingAdapter.setText(footerText, abosViewModelValidFromTechnicalDateGetValue16)
        }
    }

    companion object {
        // Views without bindings, mapped to their index in the bindings array
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Indices 16 to 21 come after the bound slots 0 to 15, so the secondary constructor's
            // slot count of 22 must cover them.
            sViewsWithIds.put(R.id.fake_actionbar, 16)
            sViewsWithIds.put(R.id.mainCard, 17)
            sViewsWithIds.put(R.id.bluePart, 18)
            sViewsWithIds.put(R.id.travellerInfosContainer, 19)
            sViewsWithIds.put(R.id.separator, 20)
            sViewsWithIds.put(R.id.periodTextView, 21)
        }
    }
}
