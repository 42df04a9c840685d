package ch.datatrans.payment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.integration.R

internal class PaymentMethodViewHolder(adapter: PaymentMethodAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val logo: LogoView = view.findViewById(R.id.logo)

    init {
        view.setOnClickListener {
            (adapter.items.getOrNull(bindingAdapterPosition) as? DefaultPaymentMethodModel)?.onSelected?.invoke()
        }
    }
}
