/*
 * Shows payment methods in a RecyclerView and adds one footer row after the list while
 * footerProvider is set. getItemViewType sorts each position into a native row for SelectionAction
 * items, a footer row, or the default type 0. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills plain rows from a DefaultPaymentMethodModel and, for the native row,
 * shows one of two buttons depending on showPrimary. getItemCount and getItemViewType must agree
 * on where the footer sits.
 */
package ch.datatrans.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.integration.R

class PaymentMethodAdapter(values: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are plain properties with no notify call, so assigning items or showPrimary alone does
     * not rebind rows that are already shown.
     */
    var items: List<Any> = values
    var showPrimary: Boolean = true

    /**
     * Only whether this is null is read here: when it is non-null, one footer row is added at
     * position items.size.
     */
    var footerProvider: (() -> Any?)? = null

    override fun getItemViewType(position: Int): Int {
        val provider = footerProvider
        // This check runs before the list lookup because the footer position lies past the list.
        // With 3 items, the footer is at position 3, and items[3] would throw.
        if (provider != null && position == items.size) {
            return ITEM_VIEW_TYPE_FOOTER
        }
        // Any item that is not a SelectionAction gets the default type 0 and is later bound as a
        // DefaultPaymentMethodModel.
        return when (items[position]) {
            is SelectionAction -> ITEM_VIEW_TYPE_NATIVE
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_NATIVE -> GooglePayViewHolder(
                this, LayoutInflater.from(parent.context)
                    .inflate(R.layout.dtpl_google_pay_native_item, parent, false)
            )
            ITEM_VIEW_TYPE_FOOTER -> OtherPaymentViewHolder(
                this, LayoutInflater.from(parent.context)
                    .inflate(R.layout.dtpl_other_payment_method_item, parent, false)
            )
            else -> PaymentMethodViewHolder(
                this, LayoutInflater.from(parent.context)
                    .inflate(R.layout.dtpl_payment_method_item, parent, false).apply {
                        // Cuts the icon image to the outline of the view, so its drawn shape
                        // follows the view's background.
                        findViewById<ImageView>(R.id.icon).clipToOutline = true
                    }
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentMethodViewHolder -> {
                // This cast throws if an item that is not a SelectionAction is also not a
                // DefaultPaymentMethodModel.
                val item = items[position] as DefaultPaymentMethodModel
                holder.icon.setImageResource(item.iconRes)
                ViewBinder.bind(holder.logo, item.logoUrl)
                holder.logo.contentDescription = item.contentDescription
            }

            is GooglePayViewHolder -> {
                // Exactly one of the two buttons is visible. The other is GONE, so it takes no
                // space in the row.
                when {
                    showPrimary -> {
                        holder.primaryButton.visibility = View.VISIBLE
                        holder.secondaryButton.visibility = View.GONE
                    }

                    else -> {
                        holder.primaryButton.visibility = View.GONE
                        holder.secondaryButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // This must match getItemViewType: with 4 items and a footer provider the count is 5, and
        // position 4 is the footer.
        return if (footerProvider != null) {
            items.size + 1
        } else {
            items.size
        }
    }

    companion object {
        /**
         * Both values are non-zero, so neither clashes with the default type 0 from
         * super.getItemViewType.
         */
        private const val ITEM_VIEW_TYPE_NATIVE = 2
        private const val ITEM_VIEW_TYPE_FOOTER = 1
    }
}
