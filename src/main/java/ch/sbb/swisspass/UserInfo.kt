package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This class is used to get information about logged in user.<br></br>
 */
data class UserInfo(
        /**
         * First name of the user
         *
         *
         * @return firstName
         */
        @SerializedName("givenname") val firstName: String?,
        /**
         * Last name of the user
         *
         *
         * @return lastName
         */
        @SerializedName("sn") val lastName: String?,
        @SerializedName("gender") val gender: UserInfoGender?,
        /**
         * Email address of the user that is an email contact to the user
         *
         *
         * @return contactEmail
         */
        @SerializedName("contactEmail") val contactEmail: String?,
        /**
         * Salutation of the user
         *
         *
         * @return salutation
         */
        @SerializedName("salutation") val salutation: String?,
        /**
         * Birth date, formatted as yyyy-MM-dd
         */
        @SerializedName("birthdate") private val birthdate: String?,
        /**
         * Street and number combined
         *
         *
         * @return street
         */
        @SerializedName("street") val street: String?,
        /**
         * Zip/postal code
         *
         *
         * @return zipcode
         */
        @SerializedName("postalCode") val zipcode: String?,
        /**
         * City/town
         *
         *
         * @return town
         */
        @SerializedName("l") val town: String? = null,
        /**
         * Country
         *
         *
         * @return country
         */
        @SerializedName("c") val country: String? = null,
        /**
         * Customer ID
         *
         *
         * @return tkid
         */
        @SerializedName("tkid") val tkid: String? = null,
        /**
         * Display language code
         *
         *
         * @return displayLanguage
         */
        @SerializedName("displayLanguage") val displayLanguage: String? = null,
        /**
         * Form of address
         *
         *
         * @return title
         */
        @SerializedName("title") val title: String?,
        /**
         * c/o details
         *
         *
         * @return careOf
         */
        @SerializedName("careOf") val careOf: String? = null,
        /**
         * P.O. box name
         *
         *
         * @return postbox
         */
        @SerializedName("postbox") val postbox: String? = null,
        /**
         * Customer key media number
         *
         *
         * @return ckmNumber
         */
        @SerializedName("ckmNumber") val ckmNumber: String? = null,
        /**
         * List of user roles
         *
         *
         * @return roles
         */
        @SerializedName("roles") val roles: List<String>? = null,
        /**
         * Email address used as login name
         *
         *
         * @return authenEmail
         */
        @SerializedName("authenEmail") val authenEmail: String? = null,
        /**
         * Unique identifier of the user
         *
         *
         * @return userID
         */
        @SerializedName("sub") val userID: String? = null,
        /**
         * User's mobile phone number
         *
         *
         * @return mobile
         */
        @SerializedName("mobile") val mobile: String? = null,
        /**
         * Date of the last change of the user's personal data, formatted as yyyy-MM-dd HH:mm:ss
         */
        @SerializedName("lastDataUpdate") private val lastDataUpdate: String? = null,
        @SerializedName("contactLandlinePhoneNumber") val contactLandlinePhoneNumber: String? = null,
        @SerializedName("contactMobilePhoneNumber") val contactMobilePhoneNumber: String? = null,
        @SerializedName("ial") val identityAssuranceLevel: IdentityAssuranceLevel? = null,
        @SerializedName("contactMobilePhoneNumber_verified") val isContactMobilePhoneNumberVerified: Boolean = false,
        @SerializedName("securityLevel") val securityLevel: AbstractPlaceholder? = null) {

    /**
     * Returns whether the user's account is linked with a customer card, i.e. whether a ckmNumber is present.
     *
     * @return True if the user account has a non-empty ckmNumber, False otherwise.
     */
    val accountIsLinkedWithCard: Boolean
        get() {

            // Both null and an empty string count as not linked. The smart cast on ckmNumber works
            // because it is a val of this class.
            return this.ckmNumber != null && this.ckmNumber.isNotEmpty()

        }

    /**
     * Returns date object initialized with user's birthdate.
     *
     * @return birthdate as Date object or null in case if user's birthdate is null or cannot be parsed.
     */
    fun getBirthdate(): Date? {

        // A new formatter is built per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps parsing independent of the device locale. Parsing is lenient and uses the default
        // time zone, so a day 30 in February rolls over into March, at local midnight.
        val simpleDateFormat = SimpleDateFormat(BIRTHDATE_FORMAT_STRING, Locale.US)

        // The null check comes first because parse(null) throws NullPointerException, which the
        // catch below does not handle.
        this.birthdate ?: return null

        try {
            // Only the leading text has to match the pattern, so anything after the day, such as a
            // time part, is ignored.
            return simpleDateFormat.parse(this.birthdate)
        } catch (e: ParseException) {
            // A malformed value is reported the same way as an absent one.
            return null
        }

    }

    /**
     * Returns date object initialized with user's last data update.
     *
     * @return last data update as Date object or null in case if last data update is null or cannot be parsed.
     */
    fun getLastDataUpdate(): Date? {

        // This follows the same per-call, lenient, default-time-zone rules as getBirthdate.
        val simpleDateFormat = SimpleDateFormat(LAST_DATA_UPDATE_FORMAT_STRING, Locale.US)

        // The null check comes before parse for the same reason as in getBirthdate.
        this.lastDataUpdate ?: return null

        try {
            return simpleDateFormat.parse(this.lastDataUpdate)
        } catch (e: ParseException) {
            // A value with only the date part and no time fails to parse and also ends up here.
            return null
        }

    }

    companion object {
        /**
         * Patterns are case-sensitive: MM is the month, mm the minute, and HH the 0-23 hour.
         */
        private val BIRTHDATE_FORMAT_STRING = "yyyy-MM-dd"
        private val LAST_DATA_UPDATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss"
    }

}
