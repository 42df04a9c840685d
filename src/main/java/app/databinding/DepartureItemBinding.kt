package app.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.departureboard.DepartureItemViewModel
import ch.mnc.zvv.oneapp.extensions.setBoldText
import ch.mnc.zvv.oneapp.extensions.setImageResourceId
import ch.mnc.zvv.oneapp.helpers.DepartureStop
import ch.mnc.zvv.oneapp.integration.R
import di.AppComposables
import org.greenrobot.eventbus.EventBus as AppEventBus

/**
 * Binds a DepartureItemViewModel to one departure row. Dirty bits: 0x1 content description field,
 * 0x2 status label field, 0x4 viewModel, 0x8 full invalidate. Each view array slot feeds a fixed
 * parent constructor argument, so slot order must stay in step with the parent.
 */
class DepartureItemBinding private constructor(
    root: View,
    obsoleteBundles: Array<Any?>
) : DepartureItemBindingBase(null, root, obsoleteBundles[19] as AppCompatImageView, obsoleteBundles[3] as ConstraintLayout, obsoleteBundles[18] as TextView, obsoleteBundles[1] as TextView, obsoleteBundles[13] as AppCompatImageView, obsoleteBundles[14] as TextView, obsoleteBundles[8] as TextView, obsoleteBundles[7] as AppCompatImageView, obsoleteBundles[17] as AppCompatImageView, obsoleteBundles[16] as AppCompatImageView, obsoleteBundles[20] as ConstraintLayout, obsoleteBundles[21] as View, obsoleteBundles[2] as View, obsoleteBundles[9] as TextView, obsoleteBundles[12] as TextView, obsoleteBundles[11] as ImageView, obsoleteBundles[10] as TextView, obsoleteBundles[15] as AppCompatImageView, obsoleteBundles[6] as AppCompatImageView, obsoleteBundles[4] as TextView, obsoleteBundles[5] as ConstraintLayout, obsoleteBundles[23] as ConstraintLayout), ClickHandler  {

    /**
     * The array holds 25 slots, 0 to 24; sViewsWithIds fills slots 20 to 24.
     */
    constructor(root: View) : this(root, ViewDataBinding.m(root, 25, null, sViewsWithIds))

    // The row's views under the names this binding uses, in the parent's slots (see the constructor call).
    private val departureContainer get() = headerLayout
    private val extraContainer get() = topLayout
    private val detailText get() = destinationText
    private val transportNameText get() = platformText
    private val hintIcon get() = headerIcon
    private val noteText get() = durationText
    private val headlineText get() = titleText
    private val transportIcon get() = trainIcon
    private val validityText get() = timeText
    private val markerIcon get() = favoriteIcon
    private val validityLabel get() = originText
    private val invalidIcon get() = platformIcon
    private val statusText get() = delayText
    private val extraIcon get() = alertIcon

    /**
     * All bits set, so hasPendingBindings is true from the start; invalidateAll in init then
     * narrows this to 0x8.
     */
    var dirtyFlags: Long = -1L
    val callback: ClickListener

    init {
        statusIcon.tag = null
        departureContainer.tag = null
        statusText.tag = null
        noteText.tag = null
        extraIcon.tag = null
        headlineText.tag = null
        detailText.tag = null
        arrowIcon.tag = null
        markerIcon.tag = null
        infoIcon.tag = null
        (obsoleteBundles[0] as LinearLayout).tag = null
        divider.tag = null
        subtitleText.tag = null
        validityText.tag = null
        invalidIcon.tag = null
        validityLabel.tag = null
        hintIcon.tag = null
        transportIcon.tag = null
        transportNameText.tag = null
        extraContainer.tag = null
        setRootTag(root)
        // Click id 1 is passed here, but onClick ignores the id, so every click takes the same
        // path.
        callback = ClickListener(this, 1)
        // This must stay last in init: it sets 0x8, the only bit that attaches the click listener,
        // so the first executeBindings writes every view.
        invalidateAll()
    }

    /**
     * Variable id 6 must match the id checked in setVariable. Bit 0x4 lies inside every
     * view-writing mask (0xc, 0xd and 0xe).
     */
    override fun setViewModel(viewModel: DepartureItemViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Does nothing without a viewModel. With a viewModel, a null departure makes the !! throw
     * before anything is posted.
     */
    override fun _internalCallbackOnClick(clickId: Int, view: View) {
        val viewModel = viewModel
        if (viewModel != null) {
            val departure = viewModel.departure!!
            val stop = viewModel.stop
            AppEventBus.getDefault().post(DepartureStop(departure, stop))
        }
    }

    // Local field 0 is the content description, local field 1 the status label.
    public override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                // Only field id 0 marks the binding dirty; any other id returns false and leaves
                // the bits unchanged.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * This replaces the bits rather than adding to them. 0x8 alone is enough because every mask
     * used in executeBindings (0xf, 0xd, 0xc, 0xe, 0x8) includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            setViewModel(variable as DepartureItemViewModel?)
            return true
        }
        return false
    }

    /**
     * The bits are copied and cleared under the lock. A change that arrives during the bind sets
     * fresh bits and gets another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = viewModel
        var contentDescription: String? = null
        var statusLabel: String? = null
        var headline: String? = null
        var arrowDrawable: Drawable? = null
        var statusTextVisibility = 0
        var subtitle: String? = null
        var dividerVisibility = 0
        var validityColor = 0
        var invalid = false
        var infoVisibility = 0
        var transportIconRes = 0
        var extraIconRes = 0
        var hintVisibility = 0
        var markerVisibility = 0
        var noteVisibility = 0
        var invalidIconVisibility = 0
        var transportName: String? = null
        var extraVisibility = 0
        var statusIconVisibility = 0
        var validityLabelVisibility = 0
        var detail: String? = null
        var transportNameBackground: Drawable? = null
        var transportNameColor = 0
        var departureVisibility = 0
        var note: String? = null
        var extraIconVisibility = 0
        var validity: String? = null
        // 0xf is the union of all four bits, so this block is skipped only when no bits are set.
        if ((dirtyFlags and 0xfL) != 0L) {
            // 0xd is the content description field, viewModel or full invalidate. The status label
            // bit alone does not re-read it.
            if ((dirtyFlags and 0xdL) != 0L) {
                val contentDescriptionField = viewModel?.contentDescription
                // Registers the field in slot 0, which is why n maps local field 0 to bit 0x1.
                updateRegistration(0, contentDescriptionField)
                contentDescription = contentDescriptionField?.get() as String?
            }
            val changed = dirtyFlags and 0xcL
            if (changed != 0L) {
                var arrowLeft = false
                var invalidValue: Boolean? = null
                var showMarker = false
                var showNote = false
                var showStatusIcon = false
                var hideDivider = false
                var departure: DepartureElement? = null
                var showHint = false
                var showExtra = false
                var showInfo = false
                // Without a viewModel every flag stays false. The arrow then points right, the
                // status text shows instead of the icon, the divider shows, and the marker, note,
                // hint, extra and info views are gone.
                if (viewModel != null) {
                    arrowLeft = viewModel.arrowLeft
                    headline = viewModel.headline
                    invalidValue = viewModel.invalid
                    showMarker = viewModel.showMarker
                    note = viewModel.note
                    showNote = viewModel.showNote
                    extraIconRes = viewModel.extraIconRes
                    subtitle = viewModel.subtitle
                    detail = viewModel.detail
                    showStatusIcon = viewModel.showStatusIcon
                    validity = viewModel.validity
                    hideDivider = viewModel.hideDivider
                    departure = viewModel.departure
                    showHint = viewModel.showHint
                    showExtra = viewModel.showExtra
                    showInfo = viewModel.showInfo
                }
                // Branch bits as recorded by the generated binding; later checks only read the low bits.
                if (changed != 0L) {
                    dirtyFlags = dirtyFlags or (if (arrowLeft) 2147483648L else 1073741824L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (showMarker) 512L else 256L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (showNote) 8388608L else 4194304L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    // showStatusIcon drives two visibilities, so two bits are set: 32896 = 32768 +
                    // 128 and 16448 = 16384 + 64.
                    dirtyFlags = dirtyFlags or (if (showStatusIcon) 32896L else 16448L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hideDivider) 524288L else 262144L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (showHint) 32L else 16L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (showExtra) 131072L else 65536L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (showInfo) 8192L else 4096L)
                }
                val arrowRes = if (arrowLeft) R.drawable.ic_leftwards_arrow else R.drawable.ic_rightwards_arrow
                arrowDrawable = AppComposables.getDrawable(arrowIcon.context, arrowRes)
                // A null invalid value unboxes to false, so the row is styled as valid.
                invalid = ViewDataBinding.safeUnbox(invalidValue)
                markerVisibility = if (showMarker) 0 else 8
                noteVisibility = if (showNote) 0 else 8
                // A resource id of 0 means no extra icon, and the icon is hidden.
                val noExtraIcon = extraIconRes == 0
                statusIconVisibility = if (showStatusIcon) 0 else 8
                // This is the inverse of the status icon, so exactly one of the two is visible.
                statusTextVisibility = if (showStatusIcon) 8 else 0
                // Null and "" both count as empty, and either one hides the validity label.
                val validityEmpty = TextUtils.isEmpty(validity)
                dividerVisibility = if (hideDivider) 8 else 0
                val hasDeparture = departure != null
                hintVisibility = if (showHint) 0 else 8
                extraVisibility = if (showExtra) 0 else 8
                infoVisibility = if (showInfo) 0 else 8
                if ((dirtyFlags and 0xcL) != 0L) {
                    // invalid feeds several outputs, so it sets two bits: 33556480 = 33554432 +
                    // 2048 and 16778240 = 16777216 + 1024.
                    dirtyFlags = dirtyFlags or (if (invalid) 33556480L else 16778240L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (noExtraIcon) 2097152L else 1048576L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (validityEmpty) 536870912L else 268435456L)
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasDeparture) 134217728L else 67108864L)
                }
                var transportIconValue: Int? = null
                // Without a departure, the transport fields keep their defaults (null name and
                // background, color 0, icon 0), and departureContainer is hidden.
                if (departure != null) {
                    transportIconValue = departure.transportIcon
                    transportNameBackground = departure.transportNameBackground
                    transportNameColor = departure.transportNameColor
                    transportName = departure.transportName
                }
                validityColor = if (invalid) {
                    ViewDataBinding.f(R.color.validityInvalid, validityText)
                } else {
                    ViewDataBinding.f(R.color.textColor, validityText)
                }
                invalidIconVisibility = if (invalid) 0 else 8
                extraIconVisibility = if (noExtraIcon) 8 else 0
                validityLabelVisibility = if (validityEmpty) 8 else 0
                departureVisibility = if (hasDeparture) 0 else 8
                // A null icon value unboxes to 0, the same "no icon" value used for extraIconRes.
                transportIconRes = ViewDataBinding.safeUnbox(transportIconValue)
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                // 0xe is the status label field, viewModel or full invalidate. Re-registering slot
                // 1 here keeps n's local field 1 pointing at the current viewModel's field.
                val statusLabelField = viewModel?.statusLabel
                updateRegistration(1, statusLabelField)
                statusLabel = statusLabelField?.get() as String?
            }
        }
        // Runs only on a viewModel change or a full invalidate. Changes to the observed fields
        // alone skip this block.
        if ((dirtyFlags and 0xcL) != 0L) {
            statusIcon.visibility = statusIconVisibility
            departureContainer.visibility = departureVisibility
            statusText.visibility = statusTextVisibility
            TextViewBindingAdapter.setText(noteText, note)
            noteText.visibility = noteVisibility
            setImageResourceId(extraIcon, extraIconRes)
            extraIcon.visibility = extraIconVisibility
            TextViewBindingAdapter.setText(headlineText, headline)
            TextViewBindingAdapter.setText(detailText, detail)
            arrowIcon.setImageDrawable(arrowDrawable)
            markerIcon.visibility = markerVisibility
            infoIcon.visibility = infoVisibility
            divider.visibility = dividerVisibility
            TextViewBindingAdapter.setText(subtitleText, subtitle)
            TextViewBindingAdapter.setText(validityText, validity)
            validityText.setTextColor(validityColor)
            setBoldText(validityText, invalid)
            invalidIcon.visibility = invalidIconVisibility
            validityLabel.visibility = validityLabelVisibility
            hintIcon.visibility = hintVisibility
            setImageResourceId(transportIcon, transportIconRes)
            transportNameText.background = transportNameBackground
            TextViewBindingAdapter.setText(transportNameText, transportName)
            transportNameText.setTextColor(transportNameColor)
            extraContainer.visibility = extraVisibility
        }
        if ((dirtyFlags and 0xdL) != 0L && ViewDataBinding.SDK_INT >= 4) {
            departureContainer.contentDescription = contentDescription
        }
        // Only a full invalidate attaches the listener. Replacing the viewModel leaves the
        // existing listener, which reads viewModel at click time.
        if ((dirtyFlags and 0x8L) != 0L) {
            departureContainer.setOnClickListener(callback)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            TextViewBindingAdapter.setText(statusText, statusLabel)
        }
    }

    companion object {
         /**
          * Ids mapped to array slots 20 to 24. Slots 20 and 23 are passed to the parent
          * constructor.
          */
         val sViewsWithIds: SparseIntArray = object : SparseIntArray() {

            init {
                put(R.id.progressContainer, 20)
                put(R.id.progressSeparator, 21)
                put(R.id.progressBar, 22)
                put(R.id.viewForeground, 23)
                put(R.id.mainInfoContainer, 24)
            }

        }
    }
}

// The row's values under the names this binding reads, taken from DepartureItemViewModel.
private val DepartureItemViewModel.contentDescription get() = accessibilityState
private val DepartureItemViewModel.statusLabel get() = noteState
private val DepartureItemViewModel.arrowLeft get() = isArrival
private val DepartureItemViewModel.headline get() = timeText
private val DepartureItemViewModel.invalid: Boolean? get() = cancelled
private val DepartureItemViewModel.showMarker get() = dateChanged
private val DepartureItemViewModel.note get() = durationText
private val DepartureItemViewModel.showNote get() = durationText != null
private val DepartureItemViewModel.extraIconRes get() = delayIconRes
private val DepartureItemViewModel.subtitle get() = platform
private val DepartureItemViewModel.detail get() = destination
private val DepartureItemViewModel.showStatusIcon get() = trackChanged == true
private val DepartureItemViewModel.validity get() = tripText
private val DepartureItemViewModel.hideDivider get() = isCompact
private val DepartureItemViewModel.showHint get() = lowFloor
private val DepartureItemViewModel.showExtra get() = hasElevator
private val DepartureItemViewModel.showInfo get() = hasTrafficMessages
