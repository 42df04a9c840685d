/*
 * Security element read by Gson from the server response: a token with its validity text, a
 * renewal interval, a photo, customer and card data, plus a local creation timestamp.
 * getTokenValidity turns the validity text into a Date. copyOnlyMetadata yields a copy that keeps
 * the timing fields but drops the token and the personal data.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.slf4j.LoggerFactory

data class SwissPassMobileSecurityElement(
        @SerializedName("token")
        val token: String? = null,

        @SerializedName("tokenValidity")
        private val tokenValidity: String? = null,

        @SerializedName("barcodeRenewalIntervalSeconds")
        val barcodeRenewalIntervalSeconds: Int = 0,

        @SerializedName("photo")
        var photo: SwissPassMobileImage? = null,

        @SerializedName("customer")
        val customer: SwissPassMobileData? = null,

        @SerializedName("card")
        var card: SwissPassMobileDataCard? = null,

        val timestamp: Long = System.currentTimeMillis()
) {
        /**
         * Null or empty validity text yields Date(0), as does text that does not match the UTC
         * pattern below; a parse failure is also logged.
         */
        fun getTokenValidity(): Date {
                val tokenValidityText = this.tokenValidity
                if (tokenValidityText == null || tokenValidityText.isEmpty()) return Date(0)
                try {
                        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(tokenValidityText)
                } catch (e: ParseException) {
                        LOGGER.error("SwissPassMobile date parising failed message: " + e.message + " cause: " + e.cause)
                        return Date(0)
                }
        }
        /**
         * Keeps tokenValidity, the renewal interval, the timestamp and only the photo ID. Token,
         * photo data, customer and card become null.
         */
        fun copyOnlyMetadata(): SwissPassMobileSecurityElement {
                val empty = null
                return copy(
                        token = empty,
                        photo = SwissPassMobileImage(photoId = photo?.photoId),
                        customer = empty,
                        card = empty
                )
        }
        companion object {
                private val LOGGER = LoggerFactory.getLogger(SwissPassMobileSecurityElement::class.java)

        }
}
