package ch.datatrans.payment

import android.content.Context
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.integration.R

internal class ModuleMissingMessage(private val paymentMethodType: PaymentMethodType) : MessageText {
    override fun resolve(context: Context): String =
        context.getString(R.string.datatrans_sdk_error_message_module_missing, paymentMethodType.title.resolve(context))
}
