/*
 * Binds a journey-detail view model to a traffic and service-info layout, and opens service-info
 * links when the root layout is clicked. Observable and LiveData changes reach n, which sets one
 * bit per field in dirtyFlags and makes the binding pending. executeBindings then takes and clears
 * those bits under the lock, reads only the affected view-model values and updates only the views
 * whose masks match. setViewModel and invalidateAll mark every field at once through bits 0x40 and
 * 0x80. The click listener is attached only on a full rebind, so invalidateAll must run once, as
 * init does, before clicks work.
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

import callback.ClickHandler
import callback.ClickListener

import ch.mnc.zvv.oneapp.business.common.NotesView
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView
import ch.mnc.zvv.oneapp.extensions.addAttributeNotes
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AttributesNotes
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

import io.sentry.hints.i_2

import timber.log.Timber

import util.findActivity as findFragmentActivity

/**
 * Receives the indexed view array built by the secondary constructor and passes fixed slots of it
 * to MapTrafficBinding. The slot numbers must match those used for the same layout, or the casts
 * will pick the wrong views.
 */
class ServiceInfoBinding private constructor(
    view: View,
    map: Array<Any?>
) : MapTrafficBinding(
    null,
    view,
    map[16] as ComposeView?,
    map[9] as View?,
    map[6] as LinearLayout?,
    map[2] as View?,
    map[8] as TextView?,
    map[10] as ProgressBar?,
    map[12] as NotesView?,
    map[3] as LinearLayout?,
    map[4] as View?,
    map[5] as LinearLayout?,
    map[1] as View?,
    map[11] as TrafficMessageView?,
), ClickHandler {
    // Bits 0x1..0x20 mark the observed fields, 0x40 the view model and 0x80 a full rebind
    var dirtyFlags: Long = -1
    /**
     * Slot 7 of the view array, which is not handed to the base class. It is the view that
     * receives the click listener.
     */
    val rootLayout: ConstraintLayout
    /**
     * Created with source id 1, so every click reaches onClick on this binding with sourceId 1.
     */
    val clickListener: ClickListener

    // The names this binding gives the views and the view model that MapTrafficBinding holds.
    private val notesContainer: View get() = firstContainer
    private val titleContainer: View get() = thirdDivider
    private val expandedView: View get() = fourthDivider
    private val titleTextView: TextView get() = messageText
    private val secondContainer: LinearLayout get() = secondLayout
    private val selectedItemsView: View get() = secondDivider
    private val refreshingView: View get() = firstDivider
    private var mViewModel: JourneyDetailViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }

    /**
     * Gathers the 18 views of the inflated layout into an indexed array, using viewIdToIndex for
     * the ids listed there, and hands it to the private constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 18, null, viewIdToIndex))

    /**
     * Clears the tags of the bound views, sets the root tag, creates the listener and then
     * requests a first full rebind. invalidateAll replaces the initial -1 in dirtyFlags with 0x80.
     */
    init {
        notesContainer.setTag(null)
        titleContainer.setTag(null)
        (map[0] as NestedScrollView).setTag(null)
        rootLayout = map[7] as ConstraintLayout
        rootLayout.setTag(null)
        expandedView.setTag(null)
        titleTextView.setTag(null)
        progressBar.setTag(null)
        secondContainer.setTag(null)
        selectedItemsView.setTag(null)
        firstLayout.setTag(null)
        refreshingView.setTag(null)
        setRootTag(view)
        this.clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Reports pending work while any dirty bit is set. The check runs under the same lock that the
     * setters and executeBindings use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this@ServiceInfoBinding) { if (dirtyFlags != 0L) return true }
        return false
    }

    /**
     * Drops any individual bits and leaves only 0x80. Every mask in executeBindings contains 0x80,
     * so this refreshes every view and also attaches the click listener.
     */
    override fun invalidateAll() {
        synchronized(this@ServiceInfoBinding) { dirtyFlags = 0x80L }
        requestRebind()
    }

    /**
     * Maps a registration slot to its field bit: slot 0 to 0x1 and so on up to slot 5 to 0x20.
     * These slots match the numbers passed to updateRegistration and updateLiveDataRegistration in
     * executeBindings. An unknown slot returns false and marks nothing.
     */
    public override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelMergedSources(fieldId)
            1 -> return onChangeViewModelIsExpanded(fieldId)
            2 -> return onChangeViewModelSelectedItems(fieldId)
            3 -> return onChangeViewModelIsRefreshing(fieldId)
            4 -> return onChangeViewModelTitleText(fieldId)
            5 -> return onChangeViewModelIsRunning(fieldId)
        }
        return false
    }

    /**
     * Each onChange handler below accepts only fieldId 0, meaning the whole value changed. It then
     * ORs its own bit into dirtyFlags and returns true so a rebind follows. Any other fieldId is
     * ignored.
     */
    private fun onChangeViewModelMergedSources(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsExpanded(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        }
        return false
    }

    private fun onChangeViewModelSelectedItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsRefreshing(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
            return true
        }
        return false
    }

    private fun onChangeViewModelTitleText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsRunning(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            return true
        }
        return false
    }

    /**
     * Only variable id 6, the view model, is accepted. Any other id returns false. A value of the
     * wrong type fails the cast and throws.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setViewModel(variable as JourneyDetailViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 0x40, which appears in every field mask, so the next executeBindings reads all the
     * new model's values and moves the registrations to its observables.
     */
    override fun setViewModel(ViewModel: JourneyDetailViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        // Uses the same id 6 that setVariable accepts, so listeners on the binding learn that the
        // view model changed.
        notifyPropertyChanged(6)
        requestRebind()
    }

    // A single service info URL opens directly, several are offered in a bottom sheet
    override fun onClick(sourceId: Int, view: View) {
        // With no view model, or with no activity found from the view's context, the click does
        // nothing.
        val viewModel = mViewModel
        if (viewModel != null) {
            val urls = viewModel.serviceInfoUrls
            val context = view.context
            val activity = findFragmentActivity(context)
            // An empty URL list also ends the click without any UI.
            if (activity != null && !urls.isEmpty()) {
                val supportFragmentManager = activity.supportFragmentManager
                if (urls.size == 1) {
                    try {
                        // Opens the only URL with an empty title and returns. An exception thrown
                        // while starting is only logged, so the click ends without a crash.
                        WebViewActivity.start(activity, "", urls.first())
                        return
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to open URL: " + urls.first())
                        return
                    }
                }
                // For two or more URLs, the chooser is built with a callback that opens the
                // selected URL the same way as the single case. It is shown under the given tag.
                i_2.n(urls, { url: String -> WebViewActivity.start(activity, "", url) }, { }, 12)
                    .show(supportFragmentManager, "ServiceInfoBottomSheet")
            }
        }
    }

    /**
     * Swaps the pending bits for zero inside the lock and then works on the local copy. A change
     * that arrives while the views are updating sets fresh bits for the next pass instead of being
     * lost.
     */
    public override fun executeBindings() {
        var flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel: JourneyDetailViewModel? = mViewModel
        val vehiclePositions: MyObservableArrayList<*>?
        val selectedItemsValue: List<*>?
        val selectedItemsVisibility: Int
        val refreshingVisibility: Int
        val titleTextValue: String?
        val titleVisibility: Int
        val expandedVisibility: Int
        val notesVisibility: Int
        val progressVisibility: Int
        // Each field below is read only if its bit, 0x40 or 0x80 is set. For example, 0xc1 means
        // merged sources, view model or full rebind. Fields that are skipped keep the default
        // visibility 0 but are also left untouched by the view updates.
        if ((flags and 0xffL) != 0L) {
            val mergedSourcesFlags = flags and 0xc1L
            if (mergedSourcesFlags != 0L) {
                val mergedSources = viewModel?.mergedSources
                updateLiveDataRegistration(0, mergedSources)
                val mergedSourcesValue = mergedSources?.value as List<*>?
                val empty = mergedSourcesValue?.isEmpty() ?: false
                if (mergedSourcesFlags != 0L) {
                    flags = flags or (if (empty) 8192L else 4096L)
                }
                // Uses the platform values GONE (8) and VISIBLE (0). An empty list hides the
                // notes. A null list or a null view model gives empty = false, so the notes stay
                // visible.
                notesVisibility = if (empty) 8 else 0
            } else {
                notesVisibility = 0
            }
            // The vehicle positions list is fetched only when the view model changes or on a full
            // rebind. This binding registers no observer on it.
            vehiclePositions = if ((flags and 0xc0L) != 0L && viewModel != null) viewModel.vehiclePositions else null
            val expandedFlags = flags and 0xc2L
            if (expandedFlags != 0L) {
                val isExpanded = viewModel?.isExpanded
                updateRegistration(1, isExpanded)
                // A missing observable or view model counts as not expanded, which hides the
                // expanded view.
                val isExpandedValue = isExpanded?.get() ?: false
                if (expandedFlags != 0L) {
                    flags = flags or (if (isExpandedValue) 131072L else 65536L)
                }
                expandedVisibility = if (!isExpandedValue) 8 else 0
            } else {
                expandedVisibility = 0
            }
            val selectedItemsFlags = flags and 0xc4L
            if (selectedItemsFlags != 0L) {
                val selectedItems = viewModel?.selectedItems
                updateLiveDataRegistration(2, selectedItems)
                // The list value is kept as well, because the attribute notes are later built from
                // it.
                selectedItemsValue = selectedItems?.value as List<*>?
                val empty = selectedItemsValue?.isEmpty() ?: false
                if (selectedItemsFlags != 0L) {
                    flags = flags or (if (empty) 512L else 256L)
                }
                selectedItemsVisibility = if (empty) 8 else 0
            } else {
                selectedItemsValue = null
                selectedItemsVisibility = 0
            }
            val refreshingFlags = flags and 0xc8L
            if (refreshingFlags != 0L) {
                val isRefreshing = viewModel?.isRefreshing
                updateRegistration(3, isRefreshing)
                val isRefreshingValue = isRefreshing?.get() ?: false
                if (refreshingFlags != 0L) {
                    flags = flags or (if (isRefreshingValue) 32768L else 16384L)
                }
                // The refreshing view is shown only while isRefreshing is true. A null observable
                // gives false and hides it.
                refreshingVisibility = if (!isRefreshingValue) 8 else 0
            } else {
                refreshingVisibility = 0
            }
            val titleFlags = flags and 0xd0L
            if (titleFlags != 0L) {
                val titleText = viewModel?.titleText
                updateLiveDataRegistration(4, titleText)
                // An empty string hides the title container. A null title leaves it visible and
                // sets null text on the title view.
                titleTextValue = titleText?.value as String?
                val empty = titleTextValue?.isEmpty() ?: false
                if (titleFlags != 0L) {
                    flags = flags or (if (empty) 2048L else 1024L)
                }
                titleVisibility = if (empty) 8 else 0
            } else {
                titleTextValue = null
                titleVisibility = 0
            }
            val runningFlags = flags and 0xe0L
            if (runningFlags != 0L) {
                val isRunning = viewModel?.isRunning
                updateRegistration(5, isRunning)
                val isRunningValue = isRunning?.get() ?: false
                if (runningFlags != 0L) {
                    flags = flags or (if (isRunningValue) 524288L else 262144L)
                }
                // The progress bar is visible only while isRunning is true. Otherwise it is GONE.
                progressVisibility = if (isRunningValue) 0 else 8
            } else {
                progressVisibility = 0
            }
        } else {
            // With no bits in 0xff there is nothing to update, and every view-update check below
            // also fails.
            vehiclePositions = null
            selectedItemsValue = null
            titleTextValue = null
            expandedVisibility = 0
            notesVisibility = 0
            progressVisibility = 0
            selectedItemsVisibility = 0
            refreshingVisibility = 0
            titleVisibility = 0
        }
        // The branch bits ORed in above lie outside 0xff. These checks test only the low masks, so
        // those bits do not change which views are updated.
        if ((flags and 0xc1L) != 0L) {
            notesContainer.setVisibility(notesVisibility)
        }
        if ((flags and 0xd0L) != 0L) {
            titleContainer.setVisibility(titleVisibility)
            TextViewBindingAdapter.setText(titleTextView, titleTextValue)
        }
        // Only a full rebind attaches the listener. A new view model therefore reuses the listener
        // already attached, and onClick reads the current model when the click happens.
        if ((0x80L and flags) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
        if ((flags and 0xc2L) != 0L) {
            expandedView.setVisibility(expandedVisibility)
        }
        if ((flags and 0xe0L) != 0L) {
            progressBar.setVisibility(progressVisibility)
        }
        // The selected items are cast unchecked to AttributesNotes entries and rendered into the
        // second container. The divider visibility follows whether the list is empty.
        if ((flags and 0xc4L) != 0L) {
            @Suppress("UNCHECKED_CAST")
            addAttributeNotes(secondContainer, selectedItemsValue as List<AttributesNotes>?)
            selectedItemsView.setVisibility(selectedItemsVisibility)
        }
        // Passes the vehicle positions list and the stop row layout to firstLayout. This runs only
        // on a view-model change or a full rebind.
        if ((flags and 0xc0L) != 0L) {
            observeChildViews(firstLayout, vehiclePositions, R.layout.line_detail_stop)
        }
        if ((flags and 0xc8L) != 0L) {
            refreshingView.setVisibility(refreshingVisibility)
        }
    }

    /**
     * Holds indexes for views that have no binding expression. These views are looked up by id and
     * stored in slots 11 to 17 of the view array.
     */
    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()

        /**
         * Fills the map once, before the first binding is built, because the secondary constructor
         * reads it.
         */
        init {
            viewIdToIndex.put(R.id.trafficMessageView, 11)
            viewIdToIndex.put(R.id.rtNotesView, 12)
            viewIdToIndex.put(R.id.separator1, 13)
            viewIdToIndex.put(R.id.notesArrow, 14)
            viewIdToIndex.put(R.id.separator2, 15)
            viewIdToIndex.put(R.id.accessibilityComposeView, 16)
            viewIdToIndex.put(R.id.bottomSpacer, 17)
        }
    }
}
