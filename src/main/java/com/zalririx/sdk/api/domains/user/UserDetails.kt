package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * Access to all [User] information.
 */
public interface UserDetails {

    /**
     * @return a unique user identifier
     */
    public fun id(): String

    /**
     * @return user's first name
     */
    public fun firstName(): String?

    /**
     * @return user's last name
     */
    public fun lastName(): String?

    /**
     * @return user's email
     */
    public fun email(): String?

    /**
     * @return user's phone
     */
    public fun phone(): String?

    /**
     * @return user's dateOfBirth
     */
    public fun dateOfBirth(): String?

    /**
     * @return user's registered language
     */
    public fun language(): String

    /**
     * @return user's registered account
     */

    public fun account(): String?

    /**
     * @return user's registered financeEmail
     */
    public fun financeEmail(): String?

    /**
     * @return user's registered acceptedGtcs
     */
    public fun acceptedGtcs(): AcceptedGtcs?

    /**
     * @return user's registered acceptedPp
     */
    public fun acceptedPp(): AcceptedPp?

    /**
     * @return user's registered notificationPhone
     */

    public fun notificationPhone(): String?

    /**
     * @return user's registered defaultClassLevel
     */

    public fun defaultClassLevel(): ClassLevel?

    /**
     * @return user's registered referralCode
     */

    public fun referralCode(): String?

    /**
     * @return user's registered paymentMethodReminder
     */
    public fun paymentMethodReminder(): String?

    /**
     * @return user's registered originalCommunity
     */

    public fun originalCommunity(): String?

    /**
     * @return user's registered additionalCommunityIds
     */
    public fun additionalCommunityIds(): List<CommunityId>?

    /**
     * @return list of client options for the user
     */

    public fun clientOptions(): Set<UserClientOption>?

    /**
     * @return user's isBlocked status
     */
    public fun isBlocked(): Boolean

    /**
     * @return user's isInsolvent status
     */
    public fun isInsolvent(): Boolean

    /**
     * Partially updates user's profile
     *
     */

    public fun applying(update: Update): UserDetails

    /**
     *
     * A user's profile, without the clientOptions data
     * @property firstName user's first name.
     * @property lastName user's last name
     * @property phone user's phone
     * @property dateOfBirth user's dateOfBirth
     * @property language user's registered language
     * @property financeEmail user's registered financeEmail
     * @property acceptedGtcs user's registered acceptedGtcs
     * @property acceptedPp user's registered acceptedPp
     * @property notificationPhone user's registered notificationPhone
     * @property defaultClassLevel user's registered defaultClassLevel
     */

    public data class Update(
        var firstName: String?,
        var lastName: String?,
        var phone: String?,
        var dateOfBirth: String?,
        var language: String,
        var financeEmail: String?,
        var acceptedGtcs: AcceptedGtcs?,
        var acceptedPp: AcceptedPp?,
        var notificationPhone: String?,
        var defaultClassLevel: ClassLevel?
    ) {
        /**
         * Takes a snapshot of the ten editable fields from existing details. An Update built this
         * way starts equal to the current profile, and later setter calls change only the fields
         * they name. Update has no id, email, account, referral, community, client option or
         * blocked/insolvent fields, so it never carries them.
         */
        constructor(
            userDetails: UserDetails
        ) : this(
            firstName = userDetails.firstName(),
            lastName = userDetails.lastName(),
            phone = userDetails.phone(),
            dateOfBirth = userDetails.dateOfBirth(),
            language = userDetails.language(),
            financeEmail = userDetails.financeEmail(),
            acceptedGtcs = userDetails.acceptedGtcs(),
            acceptedPp = userDetails.acceptedPp(),
            notificationPhone = userDetails.notificationPhone(),
            defaultClassLevel = userDetails.defaultClassLevel()
        )

        /**
         * Each setter returns a new copy with one field replaced and leaves the receiver
         * unchanged. Calls must be chained or their results kept, e.g.
         * Update(details).firstName("A").phone(null); a discarded result is lost.
         */
        public fun firstName(firstName: String?): Update = copy(firstName = firstName)
        public fun lastName(lastName: String?): Update = copy(lastName = lastName)
        public fun phone(phone: String?): Update = copy(phone = phone)
        public fun dateOfBirth(dateOfBirth: String?): Update = copy(dateOfBirth = dateOfBirth)
        /**
         * language is the only non-nullable field, matching UserDetails.language(), so it cannot
         * be set to null here.
         */
        public fun language(language: String): Update = copy(language = language)
        public fun financeEmail(financeEmail: String?): Update = copy(financeEmail = financeEmail)
        public fun acceptedGtcs(acceptedGtcs: AcceptedGtcs?): Update = copy(acceptedGtcs = acceptedGtcs)
        public fun acceptedPp(acceptedPp: AcceptedPp?): Update = copy(acceptedPp = acceptedPp)
        public fun notificationPhone(notificationPhone: String?): Update = copy(notificationPhone = notificationPhone)
        public fun defaultClassLevel(defaultClassLevel: ClassLevel?): Update = copy(defaultClassLevel = defaultClassLevel)
    }
}
