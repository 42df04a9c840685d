package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf

/**
 * A Function0, so it can be passed wherever a no-argument callback is expected.
 */
class StartRefundRequestAction(
    val context: Context,
    val ibanHolder: String?,
    val firstName: MutableState<String?>,
    val lastName: MutableState<String?>,
    val amount: MutableState<Long?>,
    val street: MutableState<String?>,
    val houseNumber: MutableState<String?>,
    val zipCode: MutableState<String?>,
    val city: MutableState<Country>,
    val iban: MutableState<String?>,
    val message: MutableState<String?>,
    val position: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Empty fields become empty strings, but amount must be set or !! throws. Spaces are
        // removed from the IBAN, e.g. "AB12 3456" becomes "AB123456".
        val request =
            MulticardRefundRequest(
                ibanHolder = ibanHolder.orEmpty(),
                firstName = firstName.value.orEmpty(),
                lastName = lastName.value.orEmpty(),
                amount = amount.value!!,
                street = street.value.orEmpty(),
                houseNumber = houseNumber.value.orEmpty(),
                zipCode = zipCode.value.orEmpty(),
                city = city.value.code,
                iban = iban.value.orEmpty().replace(" ", ""),
                message = message.value.orEmpty(),
            )

        context.startActivity(
            Intent(
                context,
                MulticardRefundRequestIbanActivity::class.java,
            ).putExtras(
                bundleOf(
                    MulticardRefundRequestIbanActivity.EXTRA_REFUND_REQUEST to request,
                    MulticardRefundRequestIbanActivity.EXTRA_AMOUNT to position,
                )
            )
        )
    }
}
