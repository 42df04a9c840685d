package ch.datatrans.payment

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Stands where a payment method's logo would be: it shows its content description as text.
 */
class LogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        text = contentDescription
    }
}
