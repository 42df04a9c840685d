/*
 * Binds a DrawerProductItem to a product submenu row. The item setter flags bit 0x1 and requests a
 * rebind, and executeBindings derives six booleans from the item and its product, turning them
 * into view visibilities and the refund button label. Each divider or indicator reuses the
 * visibility of the view it accompanies. dirtyFlags starts at 0 and init does not call
 * invalidateAll, so nothing is bound until item is set or invalidateAll is called from outside.
 * inflate obtains instances through DataBindingUtil for the abo_list_submenu_sheet layout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ch.mnc.zvv.oneapp.business.abos.DrawerProductItem
import ch.mnc.zvv.oneapp.integration.R

/**
 * container, refundButton and refundIcon arrive as plain parameters that init copies into fields;
 * the other views are exposed directly as JvmField properties.
 */
class DrawerProductBinding(
    bindingComponent: DataBindingComponent?,
    view: View,
    @JvmField
    val discountLabel: TextView,
    @JvmField
    val bonusBadge: TextView,
    @JvmField
    val renewLabel: TextView,
    container: ConstraintLayout,
    refundButton: TextView,
    refundIcon: TextView,
    @JvmField
    val refundDivider: View,
    @JvmField
    val refundIndicator: View,
    @JvmField
    val renewDivider: View,
    @JvmField
    val bonusDivider: View
) : ViewDataBinding(defaultFlags, view, bindingComponent ) {
    // bit 0x1: item changed, bit 0x2: full rebind requested
    @JvmField
    var dirtyFlags: Long = 0
    @JvmField
    val container: ConstraintLayout
    @JvmField
    val refundButton: TextView
    @JvmField
    val refundIcon: TextView

    /**
     * The value is stored before the flag is raised, so the executeBindings pass triggered by
     * requestRebind reads the new item.
     */
    var item: DrawerProductItem? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            requestRebind()
        }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = item
        var refundButtonText: String? = null
        var discountLabelVisibility = 0
        var bonusBadgeVisibility = 0
        var refundButtonVisibility = 0
        var renewLabelVisibility = 0
        var refundIconVisibility = 0
        // Under either the 0x1 or the 0x2 bit everything is recomputed. With a null item all
        // booleans stay false: the badge, labels and refund actions are hidden, and the button
        // text falls back to tickets_refund_button.
        if (dirtyFlags and 0x3L != 0L) {
            var isSelected = false
            var isAbo = false
            var isBonusFlex = false
            var isRefundAvailable = false
            var isRenewAvailable = false
            var isExpanded = false
            if (item != null) {
                isSelected = item.isSelected
                isAbo = item.product.isAbo()
                isBonusFlex = item.product.isBonusFlex
                val product = item.product
                // A refund is offered only when the product allows it, the product is not bonus
                // flex, and productRefund.refundable is exactly true; a null productRefund counts
                // as false. Example: refund available, not bonus flex, productRefund null gives
                // false, so refundButton is hidden.
                isRefundAvailable =
                    product.isRefundAvailable() && !product.isBonusFlex && product.productRefund?.refundable == true
                val product2 = item.product
                // This equals isRenewAvailable() && !isBonusFlex, so a bonus flex product hides
                // both the refund and the renew actions.
                isRenewAvailable =
                    if (!product2.isRenewAvailable() || product2.isBonusFlex) false else true
                isExpanded = item.isExpanded
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isSelected) 0x800L else 0x400L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isAbo) 0x8L else 0x4L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isBonusFlex) 0x200L else 0x100L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isRefundAvailable) 0x80L else 0x40L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isRenewAvailable) 0x2000L else 0x1000L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isExpanded) 0x20L else 0x10L
            }
            // renewLabel follows isSelected, while isRenewAvailable controls refundIcon two steps
            // further down.
            renewLabelVisibility = if (isSelected) View.VISIBLE else View.GONE
            // The label is read from refundButton's resources: abos_screen_refund when the product
            // is an abo, tickets_refund_button otherwise.
            refundButtonText = refundButton.resources.getString(
                if (isAbo) R.string.abos_screen_refund else R.string.tickets_refund_button
            )
            bonusBadgeVisibility = if (isBonusFlex) View.VISIBLE else View.GONE
            refundButtonVisibility = if (isRefundAvailable) View.VISIBLE else View.GONE
            refundIconVisibility = if (isRenewAvailable) View.VISIBLE else View.GONE
            // discountLabelVisibility starts at 0 (VISIBLE) and changes only when the item is
            // collapsed, so an expanded item shows the label.
            if (!isExpanded) {
                discountLabelVisibility = View.GONE
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // Paired views share one value: refundDivider follows refundIcon, refundIndicator
            // follows refundButton, renewDivider follows renewLabel, and bonusDivider follows
            // bonusBadge.
            discountLabel.visibility = discountLabelVisibility
            bonusBadge.visibility = bonusBadgeVisibility
            renewLabel.visibility = renewLabelVisibility
            TextViewBindingAdapter.setText(refundButton, refundButtonText)
            refundButton.visibility = refundButtonVisibility
            refundIcon.visibility = refundIconVisibility
            refundDivider.visibility = refundIconVisibility
            refundIndicator.visibility = refundButtonVisibility
            renewDivider.visibility = renewLabelVisibility
            bonusDivider.visibility = bonusBadgeVisibility
        }
    }

    /**
     * Only the three plain constructor parameters are stored here; no tags are cleared and no
     * first binding is scheduled.
     */
    init {
        this.container = container
        this.refundButton = refundButton
        this.refundIcon = refundIcon
    }

    /**
     * Any set bit, including 0x2 left by invalidateAll, counts as pending until executeBindings
     * clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replacing the flags with 0x2 still satisfies every 0x3 check, so the next pass
            // recomputes every view.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            // Routing through the item setter makes setVariable raise the same dirty bit and
            // notification as a direct assignment.
            item = variable as DrawerProductItem?
        } else {
            return false
        }
        return true
    }

    companion object {
        /**
         * Passed as the flags argument of the ViewDataBinding constructor.
         */
        val defaultFlags = 0

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DrawerProductBinding =
            DataBindingUtil.inflate(inflater, R.layout.abo_list_submenu_sheet, parent, attachToParent)
    }
}
