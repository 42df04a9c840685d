package ch.datatrans.payment

import ch.datatrans.payment.exception.InitializationException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The calls to the payment server at baseUrl (the setting datatrans_sdk_server_url).
 */
class PaymentApi(private val baseUrl: String) {

    /**
     * The payment methods and the order data of the transaction; clientData is sent along when
     * set. A token that the server refuses (its answer's errorCode) fails the set-up.
     */
    suspend fun fetchPaymentMethodData(mobileToken: String, clientData: String?): JSONObject =
        request("GET", "v1/transactions/${encode(mobileToken)}" + (clientData?.let { "?clientData=${encode(it)}" } ?: ""), null)
            .also { if (it.has("errorCode")) throw InitializationException(it.optString("message")) }

    /**
     * Asks the server to authorize the payment with the chosen method; cards also send the number
     * and the expiry date (MMYY) that the user entered, a saved method its alias. The answer's
     * status is "authorized" or "declined".
     */
    suspend fun authorize(
        mobileToken: String,
        paymentMethodType: PaymentMethodType,
        cardNumber: String? = null,
        expiry: String? = null,
        alias: String? = null
    ): JSONObject =
        request(
            "POST",
            "v1/transactions/${encode(mobileToken)}/authorize",
            JSONObject().put("paymentMethod", paymentMethodType.identifier)
                .putOpt("cardNumber", cardNumber)
                .putOpt("expiry", expiry)
                .putOpt("alias", alias)
        )

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private suspend fun request(method: String, path: String, body: JSONObject?): JSONObject =
        withContext(Dispatchers.IO) {
            val connection = URL(baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                connection.connectTimeout = 10_000
                connection.readTimeout = 20_000
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                }
                val code = connection.responseCode
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
                if (code >= 500 || text.isEmpty()) {
                    throw IOException("The payment server answered $code")
                }
                JSONObject(text)
            } finally {
                connection.disconnect()
            }
        }
}
