/*
 * Binds a subscription overview view model to a screen with a subscription list, a companions
 * list, SwissPass status areas, progress bars and a footer message. Observable and LiveData
 * changes reach n, which marks one bit per field in dirtyFlags. executeBindings clears those bits
 * under a lock and recomputes only the views whose masks match. Some views depend on two fields at
 * once, so the code sets high branch bits in flags and reads them later. Because of this the order
 * of the sections matters: isLoading must be evaluated before isAbosEmpty, and the travellers
 * state before the header progress.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

import com.google.android.material.card.MaterialCardView

/**
 * Fixed slots of the indexed view array go to SwissPassAbosBindingBase. Slots 2, 8, 9 and 11 are
 * kept here as fields, and slot 0 only has its tag cleared.
 */
class SwissPassAbosBinding private constructor(view: View, o: Array<Any?>) : SwissPassAbosBindingBase(null, view, o[5] as MaterialCardView?, o[6] as LinearLayout?, o[10] as TextView?, o[1] as ComposeView?, o[4] as ComposeView?, o[7] as TextView?, o[3] as LinearLayout?) {
    // Bits 0x1..0x20 mark the observed fields, 0x40 the view model and 0x80 a full rebind
    var dirtyFlags: Long = -1

    // The view model that the base class holds, under the name this binding uses.
    private var mViewModel: AboOverviewViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }
    /**
     * Visibility is set from the travellers state in executeBindings.
     */
    val progressBarHeader: ProgressBar
    val companionsHeaderLayout: ConstraintLayout
    val progressBarAbos: ProgressBar
    val companionsList: LinearLayout

    /**
     * Collects the layout's 20 views into an indexed array, using viewIdToIndex for the ids listed
     * there, before the private constructor casts them.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 20, null, viewIdToIndex))

    /**
     * Clears the tags of the bound views, sets the root tag and requests a full rebind. This
     * replaces the initial -1 in dirtyFlags with 0x80.
     */
    init {
        card.setTag(null)
        container.setTag(null)
        titleText.setTag(null)
        firstCompose.setTag(null)
        secondCompose.setTag(null)
        footerText.setTag(null)
        footerContainer.setTag(null)
        (o[0] as NestedScrollView).setTag(null)
        progressBarHeader = o[11] as ProgressBar
        progressBarHeader.setTag(null)
        companionsHeaderLayout = o[2] as ConstraintLayout
        companionsHeaderLayout.setTag(null)
        progressBarAbos = o[8] as ProgressBar
        progressBarAbos.setTag(null)
        companionsList = o[9] as LinearLayout
        companionsList.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * True while any dirty bit, field or full rebind, waits to be applied.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this@SwissPassAbosBinding) { if (dirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        synchronized(this@SwissPassAbosBinding) { dirtyFlags = 0x80L }
        requestRebind()
    }

    /**
     * Slot numbers match the updateRegistration and updateLiveDataRegistration calls in
     * executeBindings: 0 loaded, 1 isAbosEmpty, 2 travellersEmpty, 3 isLoading, 4
     * swissPassMissing, 5 swissPassWithout. Unknown slots return false.
     */
    public override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelLoaded(fieldId)
            1 -> return onChangeViewModelIsAbosEmpty(fieldId)
            2 -> return onChangeViewModelTravellersEmpty(fieldId)
            3 -> return onChangeViewModelIsLoading(fieldId)
            4 -> return onChangeViewModelSwissPassMissing(fieldId)
            5 -> return onChangeViewModelSwissPassWithout(fieldId)
        }
        return false
    }

    /**
     * Each handler below reacts only to fieldId 0, sets its own bit from 0x1 to 0x20 and returns
     * true. Any other fieldId leaves dirtyFlags unchanged.
     */
    private fun onChangeViewModelLoaded(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsAbosEmpty(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        }
        return false
    }

    private fun onChangeViewModelTravellersEmpty(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
            return true
        }
        return false
    }

    private fun onChangeViewModelSwissPassMissing(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
            return true
        }
        return false
    }

    private fun onChangeViewModelSwissPassWithout(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            return true
        }
        return false
    }

    /**
     * Accepts only variable id 6. Other ids return false without changing anything.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setViewModel(variable as AboOverviewViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x40 is part of every field mask, so all values are re-read from the new model and the
     * registrations move to it.
     */
    override fun setViewModel(ViewModel: AboOverviewViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Takes the pending bits and resets them to zero in one locked step. Changes made during the
     * view updates stay queued for the next pass.
     */
    public override fun executeBindings() {
        var flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel: AboOverviewViewModel? = mViewModel
        val loadingVisibility: Int
        val abos: MyObservableArrayList<*>?
        val travellers: MyObservableArrayList<*>?
        val travellersListEmpty: Boolean
        val travellersEmptyValue: Boolean
        val isLoadingValue: Boolean
        val message: String?
        val swissPassMissingVisibility: Int
        val companionsHeaderVisibility: Int
        val composeVisibility: Int
        val anchorId: Int
        val mainCardVisibility: Int
        val noCompanionsVisibility: Int
        // With no bit in 0xff the else branch below zeroes every value. The later checks and the
        // messageFlags branch then do nothing.
        if ((flags and 0xffL) != 0L) {
            val loadedFlags = flags and 0xc1L
            if (loadedFlags != 0L) {
                val loaded = viewModel?.loaded
                updateLiveDataRegistration(0, loaded)
                // safeUnbox turns a null Boolean into false, so a missing loaded value keeps the
                // subscription progress bar visible.
                val loadedValue = ViewDataBinding.safeUnbox(loaded?.value as Boolean?)
                if (loadedFlags != 0L) {
                    flags = flags or (if (!loadedValue) 2097152L else 1048576L)
                }
                loadingVisibility = if (loadedValue) 8 else 0
            } else {
                loadingVisibility = 0
            }
            // Both lists are fetched only on a view-model change or a full rebind, and neither is
            // registered for change notifications here.
            abos = if ((flags and 0xc0L) != 0L && viewModel != null) viewModel.abos else null
            val travellersFlags = flags and 0xc4L
            if (travellersFlags != 0L) {
                // travellers2 is the list itself, while travellersEmpty is a separate LiveData
                // flag. The header progress further down combines the two.
                travellers = viewModel?.travellers2
                val travellersEmpty = viewModel?.travellersEmpty
                updateLiveDataRegistration(2, travellersEmpty)
                travellersListEmpty = travellers?.isEmpty() ?: false
                if (travellersFlags != 0L) {
                    flags = flags or (if (travellersListEmpty) 0x8000000L else 0x4000000L)
                }
                // Bit 0x8000000, set just above when the travellers list is empty, is read later
                // to decide the header progress.
                travellersEmptyValue = ViewDataBinding.safeUnbox(travellersEmpty?.value as Boolean?)
                if ((flags and 0xc4L) != 0L) {
                    flags = flags or (if (travellersEmptyValue) 2048L else 1024L)
                }
                // The title view is visible only when the travellersEmpty LiveData is true.
                noCompanionsVisibility = if (!travellersEmptyValue) 8 else 0
            } else {
                travellers = null
                travellersEmptyValue = false
                travellersListEmpty = false
                noCompanionsVisibility = 0
            }
            // The mask 0xca includes isAbosEmpty (0x2) as well as isLoading (0x8), because a
            // change to either one must recompute the footer message.
            if ((flags and 0xcaL) != 0L) {
                val isLoading = viewModel?.isLoading
                updateRegistration(3, isLoading)
                isLoadingValue = isLoading?.get() ?: false
                if ((flags and 0xc8L) != 0L) {
                    flags = flags or (if (isLoadingValue) 8388608L else 4194304L)
                }
                if ((flags and 0xcaL) != 0L) {
                    // Bit 0x40000000 is set only when not loading, so isAbosEmpty is read and
                    // observed only in that case.
                    flags = flags or (if (isLoadingValue) 0x80000000L else 0x40000000L)
                }
                // While loading, the footer text is the error string. Otherwise it is the
                // no-subscription string. The text is replaced only for isLoading, view-model or
                // full-rebind changes, not for an isAbosEmpty change alone.
                message = if ((flags and 0xc8L) != 0L) {
                    footerText.resources.getString(
                        if (isLoadingValue) R.string.my_abos_error else R.string.my_abos_no_abo_available
                    )
                } else {
                    null
                }
            } else {
                message = null
                isLoadingValue = false
            }
            val swissPassMissingFlags = flags and 0xd0L
            if (swissPassMissingFlags != 0L) {
                val swissPassMissing = viewModel?.swissPassMissing
                updateLiveDataRegistration(4, swissPassMissing)
                val missing = ViewDataBinding.safeUnbox(swissPassMissing?.value as Boolean?)
                if (swissPassMissingFlags != 0L) {
                    flags = flags or (if (missing) 536879104L else 268439552L)
                }
                // A missing SwissPass shows the first compose view and makes the companions header
                // INVISIBLE (4), so it keeps its space. Otherwise the compose view is GONE (8).
                swissPassMissingVisibility = if (missing) 0 else 8
                companionsHeaderVisibility = if (missing) 4 else 0
            } else {
                swissPassMissingVisibility = 0
                companionsHeaderVisibility = 0
            }
            val swissPassWithoutFlags = flags and 0xe0L
            if (swissPassWithoutFlags != 0L) {
                val swissPassWithout = viewModel?.swissPassWithout
                updateLiveDataRegistration(5, swissPassWithout)
                val without = ViewDataBinding.safeUnbox(swissPassWithout?.value as Boolean?)
                composeVisibility = if (without) 0 else 8
                // swissPassWithout true: the second compose view is shown, the card is placed
                // below the compose view and the footer container is made INVISIBLE. False: the
                // compose view is GONE and the card is placed below mainCard.
                anchorId = if (without) R.id.composeView else R.id.mainCard
                mainCardVisibility = if (without) 4 else 0
                if (swissPassWithoutFlags != 0L) {
                    flags = flags or (if (without) 164352L else 82176L)
                }
            } else {
                mainCardVisibility = 0
                composeVisibility = 0
                anchorId = 0
            }
        } else {
            travellers = null
            abos = null
            message = null
            noCompanionsVisibility = 0
            loadingVisibility = 0
            travellersEmptyValue = false
            travellersListEmpty = false
            isLoadingValue = false
            swissPassMissingVisibility = 0
            mainCardVisibility = 0
            companionsHeaderVisibility = 0
            composeVisibility = 0
            anchorId = 0
        }
        // Stays true while loading. When isLoading is false, it takes the value of isAbosEmpty,
        // which is false if that observable is missing.
        var showMessage = true
        val isAbosEmptyValue: Boolean
        if ((flags and 0x40000000L) != 0L) {
            val isAbosEmpty = viewModel?.isAbosEmpty
            updateRegistration(1, isAbosEmpty)
            isAbosEmptyValue = isAbosEmpty?.get() ?: false
        } else {
            isAbosEmptyValue = false
        }
        // Example: travellers list empty and travellersEmpty false gives true, so the header
        // progress is shown. If the list has items, or travellersEmpty is true, the progress is
        // hidden.
        var showHeaderProgress: Boolean = if ((flags and 0x8000000L) != 0L) !travellersEmptyValue else false
        val headerProgressFlags = flags and 0xc4L
        val headerProgressVisibility: Int
        if (headerProgressFlags != 0L) {
            // A non-empty list always hides the header progress, whatever the bit read above gave.
            if (!travellersListEmpty) {
                showHeaderProgress = false
            }
            if (headerProgressFlags != 0L) {
                flags = flags or (if (showHeaderProgress) 33554432L else 16777216L)
            }
            headerProgressVisibility = if (!showHeaderProgress) 8 else 0
        } else {
            headerProgressVisibility = 0
        }
        val messageFlags = flags and 0xcaL
        val messageVisibility: Int
        if (messageFlags != 0L) {
            if (!isLoadingValue) {
                showMessage = isAbosEmptyValue
            }
            if (messageFlags != 0L) {
                flags = flags or (if (showMessage) 524288L else 262144L)
            }
            // Example: isLoading true gives VISIBLE with the error text. isLoading false with
            // isAbosEmpty false gives GONE.
            messageVisibility = if (showMessage) 0 else 8
        } else {
            messageVisibility = 0
        }
        if ((flags and 0xe0L) != 0L) {
            // Places the card below the compose view or the main card
            val card: View = card
            val layoutParams = card.layoutParams as ConstraintLayout.LayoutParams
            // anchorId is 0 when this section was skipped above, but that happens only when 0xe0
            // is unset, and then this block does not run.
            layoutParams.topToBottom = anchorId
            layoutParams.bottomToTop = layoutParams.bottomToTop
            layoutParams.rightToLeft = layoutParams.rightToLeft
            layoutParams.topToTop = layoutParams.topToTop
            layoutParams.leftToRight = layoutParams.leftToRight
            layoutParams.rightToRight = layoutParams.rightToRight
            layoutParams.bottomToBottom = layoutParams.bottomToBottom
            layoutParams.leftToLeft = layoutParams.leftToLeft
            card.layoutParams = layoutParams
            card.requestLayout()
            // The footer container gets mainCardVisibility, so it becomes INVISIBLE rather than
            // GONE when swissPassWithout is true.
            secondCompose.setVisibility(composeVisibility)
            footerContainer.setVisibility(mainCardVisibility)
        }
        // Each container is passed its list and item layout. This runs only on a view-model change
        // or a full rebind.
        if ((flags and 0xc0L) != 0L) {
            observeChildViews(container, abos, R.layout.abo_item)
            observeChildViews(companionsList, travellers, R.layout.drawer_swisspass_companion_item)
        }
        // The title view and header progress both depend on travellers data, so they share the
        // 0xc4 mask.
        if ((flags and 0xc4L) != 0L) {
            titleText.setVisibility(noCompanionsVisibility)
            progressBarHeader.setVisibility(headerProgressVisibility)
        }
        if ((flags and 0xd0L) != 0L) {
            firstCompose.setVisibility(swissPassMissingVisibility)
            companionsHeaderLayout.setVisibility(companionsHeaderVisibility)
        }
        // The text is updated for isLoading changes only. Its visibility is handled separately
        // below under the wider 0xca mask.
        if ((flags and 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(footerText, message)
        }
        // Also runs on isAbosEmpty changes, because that value can switch the message on or off
        // when not loading.
        if ((flags and 0xcaL) != 0L) {
            footerText.setVisibility(messageVisibility)
        }
        // Hides the subscription progress bar once loaded is true.
        if ((flags and 0xc1L) != 0L) {
            progressBarAbos.setVisibility(loadingVisibility)
        }
    }

    /**
     * Indexes for views with no binding expression. They are placed in slots 12 to 19 of the
     * indexed view array.
     */
    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            viewIdToIndex.put(R.id.swisspassCardView, 12)
            viewIdToIndex.put(R.id.aboHeader, 13)
            viewIdToIndex.put(R.id.aboHeaderTitle, 14)
            viewIdToIndex.put(R.id.dividerAbo, 15)
            viewIdToIndex.put(R.id.companionsContainer, 16)
            viewIdToIndex.put(R.id.companionsContainerHeader, 17)
            viewIdToIndex.put(R.id.companionsContainerHeaderTitle, 18)
            viewIdToIndex.put(R.id.dividerCompanion, 19)
        }
    }
}
