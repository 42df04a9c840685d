/*
 * Holds a user's profile as an immutable record that kotlinx.serialization can decode, exposed
 * through the UserDetails interface. Decoding fills the constructor properties, and the overrides
 * return them unchanged. applying builds an edited copy from an update and leaves this instance as
 * it is.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class UserDetailsImpl(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val originalCommunity: String? = null,
    val additionalCommunityIds: List<@Contextual CommunityId>? = null,
    val phone: String? = null,
    val notificationPhone: String? = null,
    val dateOfBirth: String? = null,
    val language: String,
    val financeEmail: String? = null,
    val paymentMethodReminder: String? = null,
    val referralCode: String? = null,
    val defaultClassLevel: ClassLevel? = null,
    val account: String? = null,
    val clientOptions: Set<@Contextual UserClientOption>? = null,
    val acceptedGtcs: AcceptedGtcs? = null,
    val acceptedPp: AcceptedPp? = null,
    val email: String? = null,
    val insolvent: Boolean = false,
    val blocked: Boolean = false,
    val archived: Boolean = false,
    val extIds: List<String>? = null,
) : UserDetails {
    /**
     * Neither property has a default, so under default Json settings both keys must be present,
     * even when their value is null.
     */
    @Serializable
    internal data class Draft(val phone: String?, val language: String?)

    override fun id(): String = id

    override fun firstName(): String? = firstName

    override fun lastName(): String? = lastName

    override fun originalCommunity(): String? = originalCommunity

    override fun additionalCommunityIds(): List<CommunityId>? = additionalCommunityIds

    override fun phone(): String? = phone

    override fun notificationPhone(): String? = notificationPhone

    override fun dateOfBirth(): String? = dateOfBirth

    override fun language(): String = language

    override fun financeEmail(): String? = financeEmail

    override fun paymentMethodReminder(): String? = paymentMethodReminder

    override fun referralCode(): String? = referralCode

    override fun defaultClassLevel(): ClassLevel? = defaultClassLevel

    override fun account(): String? = account

    override fun clientOptions(): Set<UserClientOption>? = clientOptions

    override fun acceptedGtcs(): AcceptedGtcs? = acceptedGtcs

    override fun acceptedPp(): AcceptedPp? = acceptedPp

    override fun email(): String? = email

    override fun isInsolvent(): Boolean = insolvent

    override fun isBlocked(): Boolean = blocked

    /**
     * Overwrites exactly the ten listed fields with the update's values, nulls included. For
     * example, an update whose phone is null yields a copy with phone cleared. id, email, account,
     * the community lists, the boolean flags and the other unlisted fields carry over from this
     * instance.
     */
    override fun applying(update: UserDetails.Update): UserDetails = copy(
        firstName = update.firstName,
        lastName = update.lastName,
        phone = update.phone,
        notificationPhone = update.notificationPhone,
        dateOfBirth = update.dateOfBirth,
        language = update.language,
        financeEmail = update.financeEmail,
        defaultClassLevel = update.defaultClassLevel,
        acceptedGtcs = update.acceptedGtcs,
        acceptedPp = update.acceptedPp
    )
}
