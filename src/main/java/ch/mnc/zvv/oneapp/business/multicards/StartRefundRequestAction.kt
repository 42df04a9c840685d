/*
 * Turns the refund form's Compose state into a MulticardRefundRequest when invoked and opens the
 * IBAN entry screen with it. Because it is a Function0, an instance can be passed wherever a
 * no-argument callback is expected. It reads the state values at call time, not when it is
 * constructed.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf

class StartRefundRequestAction(
    val context: Context,
    val mfkLeistungsId: String?,
    val firstName: MutableState<String?>,
    val lastName: MutableState<String?>,
    val birthdate: MutableState<Long?>,
    val street: MutableState<String?>,
    val zipCode: MutableState<String?>,
    val city: MutableState<String?>,
    val country: MutableState<Country?>,
    val phone: MutableState<String?>,
    val email: MutableState<String?>,
    val position: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Empty fields become empty strings, but birthdate must be set or !! throws. Spaces are
        // removed from the phone number, e.g. "079 123" becomes "079123".
        val request =
            MulticardRefundRequest(
                mfkLeistungsId = mfkLeistungsId.orEmpty(),
                firstname = firstName.value.orEmpty(),
                lastname = lastName.value.orEmpty(),
                birthdate = birthdate.value!!,
                street = street.value.orEmpty(),
                zipCode = zipCode.value.orEmpty(),
                city = city.value.orEmpty(),
                countryCode = country.value?.code.orEmpty(),
                phone = phone.value.orEmpty().replace(" ", ""),
                email = email.value.orEmpty(),
            )

        // The request travels as a bundle extra, so its type must be one that bundleOf accepts,
        // such as Parcelable or Serializable. The position travels under EXTRA_AMOUNT.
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
