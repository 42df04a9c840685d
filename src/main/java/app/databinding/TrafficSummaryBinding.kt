/*
 * Binds a TrafficSummaryViewModel to a clickable card. The card's background is borderDrawable, a
 * message list is filled from messages, and an icon takes its content description from
 * tabsVisibility and its rotation from expanded. n maps LiveData changes to dirty bits: local id 0
 * (tabsVisibility) sets 0x1 and local id 1 (expanded) sets 0x2. setViewModel sets 0x4 and k sets
 * 0x8. c then reapplies only the parts whose masks match. A click animates the expand view and
 * flips expanded. When n later receives that change for local id 1, bit 0x2 is set and the next c
 * updates rotation and list visibility.
 */
package app.databinding

import androidx.lifecycle.MutableLiveData as y0_2
import androidx.lifecycle.MutableLiveData as t0_2
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding as r_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import callback.ClickHandler
import callback.ClickListener
import kotlin.Pair as Pair2
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

/**
 * The superclass receives slot 1 as iconView and slot 0 as rootLayout.
 */
class TrafficSummaryBinding private constructor(root: View, bindings: Array<Any?>) : TrafficItemBinding(null, root,
        bindings[1] as AppCompatImageView,
        bindings[0] as ConstraintLayout),
        ClickHandler {

    /**
     * Five slots are needed because init and the superclass call read indices 0 to 4.
     */
    constructor(root: View) : this(root, r_2.m(root, 5, null, viewIds))

    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val messagesList: LinearLayout

    @JvmField
    val mCallback11: ClickListener

    init {
        val title = bindings[4] as TextView
        val trafficMessagesIcon = bindings[3] as AppCompatImageView
        this.iconView.setTag(null)
        this.messagesList = bindings[2] as LinearLayout
        this.messagesList.setTag(null)
        this.rootLayout.setTag(null)
        this.v(root)
        this.mCallback11 = ClickListener(this, 1)
        this.k()
    }

    override fun i(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Sets only 0x8, which falls inside every mask in c, so the next pass applies everything,
     * including the click listener.
     */
    override fun k() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        this.p()
    }

    /**
     * Returns true only for fieldId 0 on local ids 0 or 1, after setting bit 0x1 or 0x2. Any other
     * combination leaves the flags unchanged and returns false.
     */
    override fun n(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                val tabsVisibility = obj as t0_2<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        return true
                    }
                }
            }
            1 -> {
                val expanded = obj as y0_2<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun w(variableId: Int, variable: Any?): Boolean {
        var retVal = true
        if (6 == variableId) {
            setViewModel(variable as TrafficSummaryViewModel?)
        } else {
            retVal = false
        }
        return retVal
    }

    /**
     * Sets bit 0x4, which every data mask in c includes, so a new model rereads all fields but
     * does not reinstall the listener.
     */
    override fun setViewModel(viewModel: TrafficSummaryViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        this.p()
    }

    /**
     * Masks: 0xc (model or k) covers messages and background, 0xd adds bit 0x1 for tabsVisibility,
     * 0xe adds 0x2 for expanded, and 0x8 alone covers the listener. Example: expanded changes, the
     * flags are 0x2, and only rotation and list visibility are updated.
     */
    override fun c() {
        var dirtyFlagsLocal: Long
        // Gather the dirty flags and reset the tracking field
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val vm = viewModel

        // Stays 0 while expanded and becomes 180 when collapsed. Example: expanded false gives a
        // rotation of 180 and a list that is GONE.
        var expandedIconRotation: Int = 0
        // This null fallback goes through safeUnbox, so a missing model or a null LiveData value
        // counts as collapsed.
        val viewModelExpanded: Boolean? = null
        var viewModelTabsVisibility: String? = null
        val viewModelMMessages: MyObservableArrayList<*>?
        val viewModelMRootLayoutBackground: Drawable?
        val messagesListVisibility: Int

        if ((dirtyFlagsLocal and 0xfL) != 0L) {
            if ((dirtyFlagsLocal and 0xcL) != 0L && vm != null) {
                // read viewModel.messages
                viewModelMMessages = vm.messages
                // read viewModel.borderDrawable
                viewModelMRootLayoutBackground = vm.borderDrawable
            } else {
                viewModelMMessages = null
                viewModelMRootLayoutBackground = null
            }
            if ((dirtyFlagsLocal and 0xdL) != 0L) {
                // read viewModel.tabsVisibility
                val viewModelTabsVisibilityInterface = vm?.tabsVisibility
                x(0, viewModelTabsVisibilityInterface)
                // The LiveData value is cast to String and used as the icon's content description;
                // it is null when there is no model.
                viewModelTabsVisibility = if (viewModelTabsVisibilityInterface != null) viewModelTabsVisibilityInterface.value as String? else null
            } else {
                viewModelTabsVisibility = null
            }
            val dirtyFlagsLocal2 = dirtyFlagsLocal and 0xeL
            if (dirtyFlagsLocal2 != 0L) {
                // read viewModel.expanded
                val viewModelMExpanded = vm?.expanded
                x(1, viewModelMExpanded)
                val viewModelExpandedGetValue = r_2.safeUnbox(if (viewModelMExpanded != null) viewModelMExpanded.value as Boolean? else viewModelExpanded)
                if (dirtyFlagsLocal2 != 0L) {
                    if (viewModelExpandedGetValue) {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0xa0L
                    } else {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0x50L
                    }
                }
                messagesListVisibility = if (viewModelExpandedGetValue) View.VISIBLE else View.GONE
                if (!viewModelExpandedGetValue) {
                    expandedIconRotation = 180
                }
            } else {
                // This fallback and the ones in the outer else are never applied, because the
                // blocks below use masks that did not match.
                messagesListVisibility = 0
            }
        } else {
            messagesListVisibility = 0
            viewModelMMessages = null
            viewModelMRootLayoutBackground = null
        }

        if ((dirtyFlagsLocal and 0xdL) != 0L && r_2.SDK_INT >= 4) {
            iconView.setContentDescription(viewModelTabsVisibility)
        }
        if ((dirtyFlagsLocal and 0xeL) != 0L) {
            if (r_2.SDK_INT >= 11) {
                iconView.setRotation(expandedIconRotation.toFloat())
            }
            messagesList.setVisibility(messagesListVisibility)
        }
        // Messages and background change only when a model is set or k has run, not on LiveData
        // updates.
        if ((dirtyFlagsLocal and 0xcL) != 0L) {
            observeChildViews(messagesList, viewModelMMessages, R.layout.traffic_message_summary_item)
            this.rootLayout.setBackground(viewModelMRootLayoutBackground)
        }
        // Bit 0x8 comes only from k, so the listener is installed on the first pass and after each
        // later k.
        if ((dirtyFlagsLocal and 0x8L) != 0L) {
            this.rootLayout.setOnClickListener(mCallback11)
        }
    }

    /**
     * Does nothing without a model. The rotation pair starts as 0 to -180 degrees and goes through
     * AppUtils.swap when collapsed. The expand view inside the tapped view animates over 300 ms
     * before expanded is inverted.
     */
    override fun onClick(id: Int, view: View) {
        val vm = viewModel
        if (vm != null) {
            var rotation = Pair2(0.0f, -180.0f)
            val expanded = vm.expanded
            // rotate the other way when collapsed
            if (!(expanded.value!! as Boolean)) {
                rotation = AppUtils.swap(rotation)
            }
            val fromDegrees = (rotation.component1() as Number).toFloat()
            val toDegrees = (rotation.component2() as Number).toFloat()
            val animator = ObjectAnimator.ofFloat(view.findViewById<View>(R.id.expand), View.ROTATION, fromDegrees, toDegrees)
            animator.setDuration(300L)
            animator.start()
            // Flips the stored value, for example true to false. This LiveData change is what
            // makes c update rotation and list visibility afterwards.
            expanded.value = !(expanded.value!! as Boolean)
        }
    }

    companion object {

        @JvmField
        val viewIds: SparseIntArray?

        init {
            // Maps trafficMessagesIcon to slot 3 and title to slot 4.
            var tmpSparse = SparseIntArray()
            tmpSparse.put(R.id.trafficMessagesIcon, 3)
            tmpSparse.put(R.id.title, 4)
            viewIds = tmpSparse
        }
    }
}
