package ch.datatrans.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The footer row: picks another payment method than the saved ones.
 */
internal class OtherPaymentViewHolder(adapter: PaymentMethodAdapter, view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener { adapter.footerProvider?.invoke() }
    }
}
