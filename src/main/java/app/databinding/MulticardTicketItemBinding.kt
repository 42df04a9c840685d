/*
 * Binds one multicard ticket row. A MulticardDetailViewModel supplies the title, the row number,
 * colors and visibilities, and an observable validity state restyles the title. setVariable,
 * invalidateAll and changes to that observable each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings takes the bits under the lock and updates only the views whose inputs
 * changed. Tapping a row posts an event to open the ticket, but only when the ticket's own state
 * is Valid.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import callback.ClickHandler
import ch.mnc.zvv.oneapp.business.multicards.MulticardDetailViewModel
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTime
import ch.mnc.zvv.oneapp.extensions.setBoldText
import ch.mnc.zvv.oneapp.helpers.GoToTicketFromMulticardEvent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import org.greenrobot.eventbus.EventBus as AppEventBus
import app.ui.support.UiHelpers

class MulticardTicketItemBinding : RowTextBinding, ClickHandler {


    /**
     * Created with this binding as handler and source id 1. It is attached to the root layout on
     * full invalidation.
     */
    @JvmField
    val clickListener: ClickListener

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Places R.id.border in slot 4 of the five-slot array passed to ViewDataBinding.m. The
            // constructor reads only slots 0 to 3.
            sViewsWithIds.put(R.id.border, 4)
        }
    }

    /**
     * Bits: 0x1 means the validityState observable changed, 0x2 means a new model was set and 0x4
     * means full invalidation. Accessed under synchronized(this).
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val rootLayout: ConstraintLayout


    constructor(root: View) : this(
        root,
        ViewDataBinding.m(
            root,
            5, null, sViewsWithIds
        )
    )

    /**
     * Slots are 0 root layout, 1 detail row, 2 action icon and 3 title. The superclass receives
     * them in the order title, detail, action.
     */
    private constructor(
        root: View,
        bindings: Array<Any?>
    ) : super(
        null, root, bindings[3] as TextView,
        bindings[1] as TextView,
        bindings[2] as AppCompatImageView
    ) {
        mDirtyFlags = -1L
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        this.titleText.tag = null
        (detailRow as TextView).tag = null
        (actionRow as AppCompatImageView).tag = null
        setRootTag(root)
        this.clickListener = ClickListener(this, 1)
        // Replaces the initial -1 with 0x4, so the first executeBindings runs every step,
        // including attaching the click listener.
        invalidateAll()
    }


    /**
     * Only a ticket whose validityState is Valid reacts to a click. Its uuid is posted in a
     * GoToTicketFromMulticardEvent on the default EventBus. A missing model or ticket does
     * nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {

        (itemModel as MulticardDetailViewModel?)?.let {
            it.ticket?.let { ticket ->
                if (ticket.validityState === ValidityState.Valid) {
                    AppEventBus.getDefault().post(GoToTicketFromMulticardEvent(ticket.uuid))
                }
            }
        }

    }

    override fun executeBindings() {
        var titleTextValue: String? = null
        var subtitleTextValue: String? = null
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            this.mDirtyFlags = 0
        }
        val model = itemModel as MulticardDetailViewModel?

        var titleColor = 0
        var detailsTextColor = 0
        var actionIconVisibility = 0
        var detailsVisibility = 0
        var isValid = false

        // 0x7 means any change and 0x6 means a model was set or full invalidation. Example: flags
        // 0x1 (only validityState changed) recomputes just the title color and bold style. The
        // title text, row number and visibilities keep their current values.
        if (flags and 0x7L != 0L) {
            if (flags and 0x6L != 0L) {
                var ticket: Ticket? = null
                var position = 0
                if (model != null) {
                    position = model.ticketIndex
                    ticket = model.ticket
                    val multicard = model.multicard
                    // The first matching branch wins, in this order: ticket date, expired, refund
                    // failure, manually refunded, refunded, canceled. A canceled card with a
                    // savDate meets the refunded test first, so it shows the refunded-on date
                    // rather than the plain canceled text. With no model, the title text stays
                    // null.
                    if (ticket != null) {
                        titleTextValue = UiHelpers.requireAppContext().getString(R.string.multicard_devaluation_date_format)
                            .createDateFormat().format(ticket.validFrom)
                    } else if (multicard.isExpired) {
                        titleTextValue = UiHelpers.requireAppContext().getString(R.string.multicard_expired)
                    } else if (multicard.manualRefundAvailable) {
                        titleTextValue = UiHelpers.requireAppContext().getString(R.string.multicard_automatic_refund_failure_title)
                    } else if (multicard.manuallyRefunded) {
                        titleTextValue = UiHelpers.requireAppContext().getString(R.string.multicard_manually_refunded)
                    } else if (multicard.refunded || (multicard.isCanceled && multicard.savDate != null)) {
                        titleTextValue = UiHelpers.requireAppContext()
                            .getString(R.string.multicard_refunded_on_date, multicard.savDate?.formatTechnicalDateTime())
                    } else if (multicard.isCanceled) {
                        titleTextValue = UiHelpers.requireAppContext().getString(R.string.multicard_canceled)
                    } else {
                        titleTextValue = ""
                    }
                }

                val state: ValidityState? = ticket?.validityState

                // The row number starts at one: ticketIndex 0 shows "1". With no model, position
                // stays 0, so it also shows "1".
                subtitleTextValue = String.format("%d", position + 1)

                val isTicketValid = state == ValidityState.Valid

                val isTicketExpired = state == ValidityState.Expired

                if (flags and 0x6L != 0L) {
                    flags = flags or if (isTicketValid) 0x500L else 0x280L
                }

                if (flags and 0x6L != 0L) {
                    flags = flags or if (isTicketExpired) 0x10L else 0x8L
                }
                // A valid ticket shows the action icon (0) and makes the details INVISIBLE (0x4),
                // which keeps their space. Any other state, including no ticket, hides the icon
                // with GONE (0x8) and shows the details.
                actionIconVisibility = if (isTicketValid) 0x0 else 0x8
                detailsVisibility = if (isTicketValid) 0x4 else 0x0

                // Expired tickets get darkGrayText details. All other states get textColor.
                detailsTextColor = ViewDataBinding.f(
                    if (isTicketExpired) R.color.darkGrayText else R.color.textColor,
                    detailRow as TextView
                )
            }

            val validityState = model?.validityState
            // Slot 0 ties this ObservableField to n with localFieldId 0. A null model passes null
            // here.
            updateRegistration(0, validityState)

            // The title styling follows the model's observable validityState. It does not use the
            // ticket's own state, which drives the steps above and the click handler.
            isValid = validityState?.get() === ValidityState.Valid

            if (flags and 0x7L != 0L) {
                flags = flags or if (isValid) 0x40L else 0x20L
            }

            // Valid gives the links color and bold text. Any other state, including null, gives
            // textErrorColor and regular weight.
            titleColor = ViewDataBinding.f(if (isValid) R.color.links else R.color.textErrorColor, this.titleText)

        }

        if (flags and 0x4L != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }

        if (flags and 0x6L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue)
            TextViewBindingAdapter.setText(this.detailRow as TextView, subtitleTextValue)
            (this.detailRow as TextView).setTextColor(detailsTextColor)
            (this.detailRow as TextView).visibility = detailsVisibility
            (this.actionRow as AppCompatImageView).visibility = actionIconVisibility
        }

        if (flags and 0x7L != 0L) {
            this.titleText.setTextColor(titleColor)
            setBoldText(this.titleText, isValid)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only local id 0, the validityState field, is registered, so any other id reports no change.
     */
    override fun n(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {

        return if (localFieldId == 0) {
            onChangeModelValidityState(`object` as ObservableField<ValidityState>?, fieldId)
        } else
            false
    }

    private fun onChangeModelValidityState(modelValidityState: ObservableField<ValidityState>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    // Variable id 6 is the bound view model.
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        // Stores the model and marks 0x2, which reruns the text and visibility steps. Any other id
        // returns false.
        if (6 == variableId) {
            this.itemModel = variableValue as MulticardDetailViewModel?

            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        }
        return false
    }

}
