/*
 * Binds a StopDetailViewModel to a realtime stop-detail row, turning the view model's plain
 * properties and nine observed fields into text, colors, sizes, drawables and visibilities on the
 * row's views. Changes arrive in two ways: setVariable swaps in a new view model, and the per-slot
 * handlers reached through n each report a changed observed field. Both record the change by ORing
 * one bit into dirtyFlags under a lock. executeBindings later takes and clears those bits and
 * rewrites only the views that the set bits cover. The full-rebind bit set by invalidateAll covers
 * every group, so the first pass after construction applies everything.
 */
package app.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.t0_2
import androidx.work.impl.w_2

import ch.mnc.zvv.oneapp.business.map.StopDetailViewModel
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt
import ch.mnc.zvv.oneapp.integration.R
import compat.ContextResources
import app.ui.helpers.SharedHelpers

/**
 * The primary constructor receives the views as an array indexed by slot and hands fifteen of
 * them, in a fixed order, to the StringResourceException superclass. Each index must match the
 * slot the layout assigns to that view, or the casts below fail with ClassCastException.
 */
class RealtimeStopDetailBinding private constructor(
    view: View,
    bindings: Array<out Any?>
) : StringResourceException(
    null, view,
    bindings[12] as TextView,
    bindings[15] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[4] as AppCompatImageView,
    bindings[2] as AppCompatImageView,
    bindings[5] as ConstraintLayout,
    bindings[7] as View,
    bindings[6] as Space,
    bindings[1] as View,
    bindings[13] as TextView,
    bindings[8] as ConstraintLayout,
    bindings[10] as ImageView,
    bindings[9] as Space,
    bindings[11] as TextView,
    bindings[14] as ImageView
) {
    /**
     * Starts with every bit set, but the invalidateAll call in init replaces it with 0x400 (full
     * rebind). Every read and write happens inside synchronized(this), because change handlers may
     * set bits while executeBindings clears them.
     */
    var dirtyFlags: Long = -1L
    /**
     * Slot 3 is not passed to the superclass, so this class reads it into its own field in init.
     */
    val timingContainer: LinearLayout

    /**
     * Builds the slot array for the secondary constructor from the root view, a count of 20 and
     * sViewsWithIds. The primary constructor reads indices 0 to 19 of that array.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 20, null, sViewsWithIds))

    init {
        bindings[18] as Space?
        bindings[17] as ImageView?
        bindings[16] as ConstraintLayout?
        bindings[19] as ConstraintLayout?
        titleTextView.setTag(null)
        subtitleTextView.setTag(null)
        backgroundView.setTag(null)
        closeButton.setTag(null)
        contentView.setTag(null)
        bottomBar.setTag(null)
        topContainer.setTag(null)
        divider.setTag(null)
        indicatorView.setTag(null)
        // This field is assigned inside init because it belongs to this class rather than the
        // superclass. It must be set before its setTag call on the next line.
        timingContainer = bindings[3] as LinearLayout
        timingContainer.setTag(null)
        iconView.setTag(null)
        timeView.setTag(null)
        linearLayout.setTag(null)
        trailingSpacer.setTag(null)
        statusTextView.setTag(null)
        imageView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    // Flag bits 0x1..0x100 belong to the observed LiveData fields, 0x200 to the view model, 0x400 to a full rebind.
    override fun executeBindings() {
        // The bits are read and reset in one locked step. A change that arrives while the views
        // are being updated therefore sets fresh bits and triggers another pass instead of being
        // lost.
        var flags = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        // mapItem is read once, so the whole pass works from a single view model even if
        // setVariable runs concurrently.
        val stopDetailViewModel = mapItem
        var topLineColor: Int? = null
        val markerMarginStart: Int
        val strikeThrough: Boolean
        val titleText: String?
        val hideTopLine: Boolean
        val iconDrawable: Drawable?
        val indicatorColor: Int?
        val subtitleText: String?
        val iconBackground: Drawable?
        val markerSize: Int
        val iconTint: Int?
        val iconPadding: Int
        val subtitleTextColor: Int
        val markerDrawable: Drawable?
        val bottomLineColor: Int?
        val topLineVisibility: Int
        val statusText: String?
        val showTimings: Boolean
        val markerTint: Int
        val detailText: SpannableString?
        val timeVisibility: Int
        val titleTextColor: Int
        val elevation: Int
        val contentDescription: String?
        val warningVisibility: Int
        val spacerHeight: Double

        // 0x7ff covers the nine field bits plus 0x200 and 0x400. If none of them is set, the else
        // branch at the end gives every value a default, and no view is touched, since all the
        // apply blocks test subsets of these bits.
        if ((flags and 0x7ffL) != 0L) {
            // 0x600 means either a new view model or a full rebind. Only then are the plain
            // view-model properties re-read.
            val viewModelFlags = flags and 0x600L
            if (viewModelFlags != 0L) {
                val isCancelled: Boolean
                val hasWarning: Boolean?
                val titleColorValue: Int?
                if (stopDetailViewModel != null) {
                    isCancelled = stopDetailViewModel.isCancelled
                    titleText = stopDetailViewModel.titleText
                    hideTopLine = stopDetailViewModel.hideTopLine
                    statusText = stopDetailViewModel.statusText
                    detailText = stopDetailViewModel.detailText
                    hasWarning = stopDetailViewModel.hasWarning
                    contentDescription = stopDetailViewModel.contentDescription
                    titleColorValue = stopDetailViewModel.titleTextColor
                    markerMarginStart = stopDetailViewModel.markerMarginStart
                    showTimings = stopDetailViewModel.showTimings
                    strikeThrough = stopDetailViewModel.strikeThrough
                    iconDrawable = stopDetailViewModel.iconDrawable
                    subtitleText = stopDetailViewModel.subtitleText
                    markerSize = stopDetailViewModel.markerSize
                } else {
                    iconDrawable = null
                    subtitleText = null
                    titleColorValue = null
                    titleText = null
                    statusText = null
                    detailText = null
                    hasWarning = null
                    contentDescription = null
                    markerSize = 0
                    markerMarginStart = 0
                    showTimings = false
                    strikeThrough = false
                    isCancelled = false
                    hideTopLine = false
                }
                if (viewModelFlags != 0L) {
                    flags = flags or if (isCancelled) 268697600L else 134348800L
                }
                if ((flags and 0x600L) != 0L) {
                    flags = flags or if (hideTopLine) 83886080L else 41943040L
                }
                if ((flags and 0x600L) != 0L) {
                    // The 0x40000000 bit added here when showTimings is true is the one that the
                    // timingsShown calculation at the end of this method tests.
                    flags = flags or if (showTimings) 0x40000000L else 0x20000000L
                }
                // A cancelled stop gets R.drawable.ic_stop_cancelled as the marker background, and
                // any other stop gets R.drawable.stopcircle.
                markerDrawable = if (isCancelled) {
                    ContextResources.getDrawable(contentView.context, R.drawable.ic_stop_cancelled)
                } else {
                    ContextResources.getDrawable(contentView.context, R.drawable.stopcircle)
                }
                // The marker tint follows the same choice: R.color.validityInvalid when cancelled,
                // R.color.textColor otherwise. It is applied as contentView's backgroundTintList
                // on API 21 and above.
                val markerTintRes = if (isCancelled) R.color.validityInvalid else R.color.textColor
                markerTint = ViewDataBinding.f(markerTintRes, contentView)
                // 8 and 0 are View.GONE and View.VISIBLE, so hideTopLine removes topContainer from
                // layout.
                topLineVisibility = if (hideTopLine) 8 else 0
                // safeUnbox turns a null hasWarning into false and a null titleTextColor into 0.
                val warningShown = ViewDataBinding.safeUnbox(hasWarning)
                titleTextColor = ViewDataBinding.safeUnbox(titleColorValue)
                if ((flags and 0x600L) != 0L) {
                    flags = flags or if (warningShown) 20480L else 10240L
                }
                // When the warning is shown, imageView becomes visible and the subtitle switches
                // to R.color.validityInvalid. Otherwise the icon is gone and the subtitle uses
                // R.color.textColor.
                warningVisibility = if (warningShown) 0 else 8
                subtitleTextColor = if (warningShown) {
                    ViewDataBinding.f(R.color.validityInvalid, subtitleTextView)
                } else {
                    ViewDataBinding.f(R.color.textColor, subtitleTextView)
                }
            } else {
                // Reached when only observed-field bits are set. These defaults are never applied,
                // because the block that uses them also requires 0x600.
                subtitleText = null
                titleText = null
                statusText = null
                contentDescription = null
                iconDrawable = null
                markerDrawable = null
                subtitleTextColor = 0
                markerSize = 0
                markerMarginStart = 0
                topLineVisibility = 0
                showTimings = false
                titleTextColor = 0
                strikeThrough = false
                markerTint = 0
                hideTopLine = false
                warningVisibility = 0
                detailText = null
            }
            // Each observed field follows the same pattern. Its mask is its own bit plus 0x600.
            // The field of the current view model is registered in a fixed slot (0 to 8), so that
            // later changes come back through n with that slot. Its current value is then read.
            // With a null view model, a null source is registered and the value stays null.
            if ((flags and 0x601L) != 0L) {
                val iconTintData = stopDetailViewModel?.iconTint
                updateLiveDataRegistration(0, iconTintData)
                iconTint = iconTintData?.value as Int?
            } else {
                iconTint = null
            }
            val timeFlags = flags and 0x602L
            if (timeFlags != 0L) {
                val timeVisibleData = stopDetailViewModel?.isTimeVisible
                updateLiveDataRegistration(1, timeVisibleData)
                // A null or missing value unboxes to false, so timeView is gone unless the field
                // holds true.
                val timeShown = ViewDataBinding.safeUnbox(timeVisibleData?.value as Boolean?)
                if (timeFlags != 0L) {
                    flags = flags or if (timeShown) 1048576L else 524288L
                }
                timeVisibility = if (!timeShown) 8 else 0
            } else {
                timeVisibility = 0
            }
            if ((flags and 0x604L) != 0L) {
                val bottomLineColorData = stopDetailViewModel?.bottomLineColor
                updateLiveDataRegistration(2, bottomLineColorData)
                bottomLineColor = bottomLineColorData?.value as Int?
            } else {
                bottomLineColor = null
            }
            if ((flags and 0x608L) != 0L) {
                val spacerHeightData = stopDetailViewModel?.spacerHeight
                updateLiveDataRegistration(3, spacerHeightData)
                val spacerHeightValue = spacerHeightData?.value as Double?
                spacerHeight = spacerHeightValue ?: 0.0
            } else {
                spacerHeight = 0.0
            }
            if ((flags and 0x610L) != 0L) {
                val iconBackgroundData = stopDetailViewModel?.iconBackground
                updateLiveDataRegistration(4, iconBackgroundData)
                iconBackground = iconBackgroundData?.value as Drawable?
            } else {
                iconBackground = null
            }
            if ((flags and 0x620L) != 0L) {
                val elevationData = stopDetailViewModel?.elevation
                updateLiveDataRegistration(5, elevationData)
                // A null elevation becomes 0.
                elevation = ViewDataBinding.safeUnbox(elevationData?.value as Int?)
            } else {
                elevation = 0
            }
            if ((flags and 0x640L) != 0L) {
                val iconPaddingData = stopDetailViewModel?.iconPadding
                updateLiveDataRegistration(6, iconPaddingData)
                iconPadding = ViewDataBinding.safeUnbox(iconPaddingData?.value as Int?)
            } else {
                iconPadding = 0
            }
            if ((flags and 0x680L) != 0L) {
                val indicatorColorData = stopDetailViewModel?.indicatorColor
                updateLiveDataRegistration(7, indicatorColorData)
                indicatorColor = indicatorColorData?.value as Int?
            } else {
                indicatorColor = null
            }
            // topLineColor keeps its initial null when the view model or its field is null, which
            // is why it is declared as a var.
            if ((flags and 0x700L) != 0L) {
                val topLineColorData = stopDetailViewModel?.topLineColor
                updateLiveDataRegistration(8, topLineColorData)
                if (topLineColorData != null) {
                    topLineColor = topLineColorData.value as Int?
                }
            }
        } else {
            subtitleText = null
            markerDrawable = null
            statusText = null
            detailText = null
            titleText = null
            iconDrawable = null
            contentDescription = null
            topLineColor = null
            iconTint = null
            bottomLineColor = null
            indicatorColor = null
            iconBackground = null
            elevation = 0
            warningVisibility = 0
            subtitleTextColor = 0
            markerSize = 0
            markerMarginStart = 0
            topLineVisibility = 0
            titleTextColor = 0
            strikeThrough = false
            showTimings = false
            markerTint = 0
            hideTopLine = false
            iconPadding = 0
            timeVisibility = 0
            spacerHeight = 0.0
        }

        var timingsShown: Boolean
        // timingsShown ends up true only when showTimings is true and hideTopLine is false. For
        // example, showTimings true with hideTopLine false gives 0x40000000 set, so timingsShown
        // becomes true and timingContainer becomes visible. With hideTopLine true, timingsShown
        // becomes false.
        if ((flags and 0x40000000L) != 0L) {
            timingsShown = !hideTopLine
        } else {
            timingsShown = false
        }
        val bottomBarFlags = flags and 0x600L
        val bottomBarVisibility: Int
        if (bottomBarFlags != 0L) {
            // The bottom bar is hidden whenever either flag is true. For example, showTimings true
            // with hideTopLine false shows the timings and hides the bottom bar. Both flags false
            // show the bottom bar and hide the timings.
            val bottomBarHidden = if (hideTopLine) true else showTimings
            if (bottomBarFlags != 0L) {
                flags = flags or if (bottomBarHidden) 4194304L else 2097152L
            }
            bottomBarVisibility = if (bottomBarHidden) 8 else 0
        } else {
            bottomBarVisibility = 0
        }
        val timingsFlags = flags and 0x600L
        val timingsVisibility: Int
        if (timingsFlags != 0L) {
            // Clears a value that could otherwise carry over from the 0x40000000 test when
            // showTimings is false.
            if (!showTimings) {
                timingsShown = false
            }
            if (timingsFlags != 0L) {
                flags = flags or if (timingsShown) 65536L else 32768L
            }
            timingsVisibility = if (timingsShown) 0 else 8
        } else {
            timingsVisibility = 0
        }

        // Everything that depends on the plain view-model properties is written only on a new view
        // model or a full rebind.
        if ((flags and 0x600L) != 0L) {
            w_2.N(titleTextView, titleText)
            titleTextView.setTextColor(titleTextColor)
            w_2.N(subtitleTextView, subtitleText)
            subtitleTextView.setTextColor(subtitleTextColor)
            DataBindingAdaptersKt.setStrikeThrough(subtitleTextView, strikeThrough)
            closeButton.setImageDrawable(iconDrawable)
            // markerSize is used for both width and height, so the marker is square. The layout
            // params are reassigned after each change so the view picks up the new size.
            val widthParams = contentView.layoutParams as ViewGroup.LayoutParams
            widthParams.width = markerSize
            contentView.layoutParams = widthParams
            val heightParams = contentView.layoutParams as ViewGroup.LayoutParams
            heightParams.height = markerSize
            contentView.layoutParams = heightParams
            // This cast requires contentView's parent to supply MarginLayoutParams, otherwise it
            // throws ClassCastException. markerMarginStart is passed through
            // SharedHelpers.toPixels before it is set.
            val marginParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.marginStart = SharedHelpers.toPixels(markerMarginStart)
            contentView.layoutParams = marginParams
            contentView.background = markerDrawable
            bottomBar.visibility = bottomBarVisibility
            topContainer.visibility = topLineVisibility
            timingContainer.visibility = timingsVisibility
            w_2.N(iconView, detailText)
            DataBindingAdaptersKt.setStrikeThrough(iconView, strikeThrough)
            w_2.N(statusTextView, statusText)
            DataBindingAdaptersKt.setStrikeThrough(statusTextView, strikeThrough)
            imageView.visibility = warningVisibility
            // Each property is guarded by an API-level check. backgroundTintList and translationZ
            // exist only from API 21.
            val sdkInt = ViewDataBinding.SDK_INT
            if (sdkInt >= 4) {
                backgroundView.contentDescription = contentDescription
            }
            if (sdkInt >= 21) {
                contentView.backgroundTintList = ColorStateList.valueOf(markerTint)
            }
        }
        // The elevation value is applied as a Z translation on backgroundView instead of through
        // setElevation.
        if ((flags and 0x620L) != 0L && ViewDataBinding.SDK_INT >= 21) {
            backgroundView.translationZ = elevation.toFloat()
        }
        if ((flags and 0x604L) != 0L) {
            DataBindingAdaptersKt.setBackgroundColorValue(bottomBar, bottomLineColor)
        }
        // Uses topLineColor as read in the 0x700 branch, which may still be null.
        if ((flags and 0x700L) != 0L) {
            DataBindingAdaptersKt.setBackgroundColorValue(topContainer, topLineColor)
        }
        // divider and trailingSpacer always receive the same height.
        if ((flags and 0x608L) != 0L) {
            DataBindingAdaptersKt.setLayoutHeight(divider, spacerHeight)
            DataBindingAdaptersKt.setLayoutHeight(trailingSpacer, spacerHeight)
        }
        if ((flags and 0x680L) != 0L) {
            DataBindingAdaptersKt.setBackgroundColorValue(indicatorView, indicatorColor)
        }
        // Re-applied on its own bit, so toggling the time field does not redraw the rest of the
        // row.
        if ((flags and 0x602L) != 0L) {
            timeView.visibility = timeVisibility
        }
        if ((flags and 0x610L) != 0L) {
            linearLayout.background = iconBackground
        }
        if ((flags and 0x640L) != 0L) {
            DataBindingAdaptersKt.setImagePadding(linearLayout, iconPadding)
        }
        if ((flags and 0x601L) != 0L && ViewDataBinding.SDK_INT >= 21) {
            // A null tint clears imageTintList instead of tinting with 0.
            linearLayout.imageTintList = iconTint?.let { ColorStateList.valueOf(it) }
        }
    }

    /**
     * Reports true while any bit is set, including the 0x400 left by invalidateAll before the
     * first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Overwrites rather than ORs, because every mask in executeBindings includes 0x400 and so
        // already covers any pending bits.
        synchronized(this) { dirtyFlags = 1024L }
        requestRebind()
    }

    /**
     * Dispatches a change callback by registration slot. Slot k leads to the handler that sets bit
     * 1 shl k, matching the updateLiveDataRegistration slots in executeBindings. Unknown slots
     * return false.
     */
    override fun n(localFieldId: Int, fieldId: Int, changed: Any?): Boolean = when (localFieldId) {
        0 -> onIndexChanged(changed as t0_2<*>?, fieldId)
        1 -> onViewIndicesChanged(changed as t0_2<*>?, fieldId)
        2 -> onImageViewButtonChanged(changed as t0_2<*>?, fieldId)
        3 -> onImageViewChanged(changed as t0_2<*>?, fieldId)
        4 -> onStateAngleChanged(changed as t0_2<*>?, fieldId)
        5 -> onGradientResourcesChanged(changed as t0_2<*>?, fieldId)
        6 -> onActionButtonsChanged(changed as t0_2<*>?, fieldId)
        7 -> onExitButtonChanged(changed as t0_2<*>?, fieldId)
        8 -> onViewIdChanged(changed as t0_2<*>?, fieldId)
        else -> false
    }

    private fun onIndexChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the row dirty. Any other id returns false and leaves dirtyFlags
        // unchanged. The eight handlers below follow the same rule with their own bit.
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 1L } }
    }

    private fun onViewIndicesChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 2L } }
    }

    private fun onImageViewButtonChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 4L } }
    }

    private fun onImageViewChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 8L } }
    }

    private fun onStateAngleChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 16L } }
    }

    private fun onGradientResourcesChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 32L } }
    }

    private fun onActionButtonsChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 64L } }
    }

    private fun onExitButtonChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 128L } }
    }

    private fun onViewIdChanged(dynamicCallDrawableRedirect: t0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        return true.also { synchronized(this) { dirtyFlags = dirtyFlags or 256L } }
    }

    /**
     * Only variable id 6 is accepted. It stores the view model, sets bit 0x200 so the next pass
     * re-reads every property, notifies listeners of id 6 and requests a rebind. Any other id
     * returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = when {
        6 == variableId -> {
            mapItem = variable as StopDetailViewModel?
            synchronized(this) { dirtyFlags = dirtyFlags or 512L }
            notifyPropertyChanged(6)
            requestRebind()
            true
        }
        else -> false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.timingContainer, 16)
            put(R.id.realtimeDefaultContentBackground, 17)
            put(R.id.bottomLeftSpacer, 18)
            put(R.id.topContent, 19)
        }
    }
}
