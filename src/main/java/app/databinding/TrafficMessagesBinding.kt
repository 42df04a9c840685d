/*
 * Binds a TrafficMessageListViewModel to a list screen: it shows an empty-unfiltered text or an
 * empty-filtered layout, and fills contentLayout from trafficMessageItems. setViewModel, which w
 * reaches for variable id 6, stores the model and sets dirty bit 0x1, and k sets bit 0x2. c
 * snapshots and clears the bits. If either bit is set, it reads the model once and applies
 * visibility, accessibility and child views together.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding as r_2
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

/**
 * The superclass receives slot 7 as the accordion view and slot 3 as contentLayout before init
 * runs.
 */
class TrafficMessagesBinding private constructor(root: View, bindings: Array<Any?>) : TrafficAccordionBinding(null, root,
        bindings[7] as AccordionView,
        bindings[3] as LinearLayout) {

    /**
     * init and the superclass call read indices 0 to 7, so the array must hold eight entries.
     */
    constructor(root: View) : this(root, r_2.m(root, 8, null, viewIds))

    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val emptyFilteredLayout: ConstraintLayout

    @JvmField
    val emptyUnfilteredText: TextView

    init {
        val noSubscriptionContent = bindings[6] as TextView
        val noSubscriptionContent2 = bindings[5] as TextView
        val noSubscriptionIcon = bindings[4] as AppCompatImageView
        (bindings[0] as FrameLayout).setTag(null)
        this.emptyFilteredLayout = bindings[1] as ConstraintLayout
        this.emptyFilteredLayout.setTag(null)
        this.emptyUnfilteredText = bindings[2] as TextView
        this.emptyUnfilteredText.setTag(null)
        // contentLayout comes from the superclass, built from bindings[3].
        this.contentLayout.setTag(null)
        this.v(root)
        this.k()
    }

    override fun i(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces any pending bits with 0x2, which is enough for c to run its whole update.
     */
    override fun k() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        this.p()
    }

    override fun n(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    /**
     * Only variable id 6 is handled, by delegating to setViewModel; any other id returns false.
     */
    override fun w(variableId: Int, variable: Any?): Boolean {
        var retVal = true
        if (6 == variableId) {
            setViewModel(variable as TrafficMessageListViewModel?)
        } else {
            retVal = false
        }
        return retVal
    }

    /**
     * Marks bit 0x1 so the next c rereads every field of the new model, including when it is null.
     */
    override fun setViewModel(viewModel: TrafficMessageListViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        this.p()
    }

    /**
     * The lock makes copy-and-clear atomic, so bits set during the pass survive for the next one.
     */
    override fun c() {
        var dirtyFlagsLocal: Long
        // Gather the dirty flags and reset the tracking field
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val vm = viewModel

        // Starts at 0, which is View.VISIBLE, so the filtered-empty layout stays visible unless
        // showEmptyFiltered is false. With a null model both flags read false. Then both empty
        // views are GONE, the text is not important for accessibility, and a null collection is
        // passed on.
        var showEmptySection: Int = 0
        val noSubField: Int
        val showAnySection: Boolean
        var trafficMessageItemsCollection: MyObservableArrayList<*>? = null

        val dirtyFlagsLocal2 = dirtyFlagsLocal and 0x3L
        if (dirtyFlagsLocal2 != 0L) {
            var showEmptyUnfiltered = false
            var showEmptyFiltered = false
            if (vm != null) {
                // read viewModel.trafficMessageItems
                trafficMessageItemsCollection = vm.trafficMessageItems
                // read viewModel.showEmptyUnfiltered
                showEmptyUnfiltered = vm.showEmptyUnfiltered
                // read viewModel.showEmptyFiltered
                showEmptyFiltered = vm.showEmptyFiltered
            }
            if (dirtyFlagsLocal2 != 0L) {
                if (showEmptyUnfiltered) {
                    dirtyFlagsLocal = dirtyFlagsLocal or 0x20L
                } else {
                    dirtyFlagsLocal = dirtyFlagsLocal or 0x10L
                }
            }
            if ((dirtyFlagsLocal and 0x3L) != 0L) {
                if (showEmptyFiltered) {
                    dirtyFlagsLocal = dirtyFlagsLocal or 0x8L
                } else {
                    dirtyFlagsLocal = dirtyFlagsLocal or 0x4L
                }
            }

            // read viewModel.showEmptyUnfiltered ? View.VISIBLE : View.GONE
            noSubField = if (showEmptyUnfiltered) View.VISIBLE else View.GONE
            // showAnySection is the inverse of showEmptyUnfiltered, so it is false exactly while
            // the unfiltered text is visible.
            showAnySection = !showEmptyUnfiltered
            // read viewModel.showEmptyFiltered ? View.VISIBLE : View.GONE
            if (!showEmptyFiltered) {
                showEmptySection = View.GONE
            }
        } else {
            // These fallback values are never applied, because the block below checks the same 0x3
            // mask.
            showAnySection = false
            noSubField = 0
        }

        if ((dirtyFlagsLocal and 0x3L) != 0L) {
            emptyFilteredLayout.setVisibility(showEmptySection)
            // While the unfiltered-empty text is visible it is marked important for
            // accessibility. Otherwise it is marked not important.
            emptyUnfilteredText.setImportantForAccessibility(if (!showAnySection) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            emptyUnfilteredText.setVisibility(noSubField)
            // Runs on every pass with either bit set, passing the collection even when it is null.
            observeChildViews(this.contentLayout, trafficMessageItemsCollection, R.layout.traffic_transport_message_content)
        }
    }

    companion object {
        @JvmField val viewIds: SparseIntArray?

        init {
            // Maps the icon, the two no-subscription texts and the accordion view to slots 4 to 7.
            var tmpSparse = SparseIntArray()
            tmpSparse.put(R.id.trafficMessagesIcon, 4)
            tmpSparse.put(R.id.trafficMessageNoSubsTitle, 5)
            tmpSparse.put(R.id.trafficMessageNoSubsContent, 6)
            tmpSparse.put(R.id.accordionView, 7)
            viewIds = tmpSparse
        }
    }

}
