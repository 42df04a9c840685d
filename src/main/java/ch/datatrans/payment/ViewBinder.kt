package ch.datatrans.payment

import android.widget.TextView

internal object ViewBinder {
    /**
     * Logos are not fetched, so the view keeps showing the method's name that the adapter sets.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bind(view: TextView, logoUrl: String?) {
    }
}
