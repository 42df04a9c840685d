package ch.datatrans.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.integration.R

internal class GooglePayViewHolder(adapter: PaymentMethodAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val primaryButton: View = view.findViewById(R.id.primary_button)
    val secondaryButton: View = view.findViewById(R.id.secondary_button)

    init {
        val select = View.OnClickListener {
            (adapter.items.getOrNull(bindingAdapterPosition) as? SelectionBase)?.selectionAction?.invoke()
        }
        primaryButton.setOnClickListener(select)
        secondaryButton.setOnClickListener(select)
    }
}
