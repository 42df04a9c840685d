package ch.sbb.swisspass

import java.util.Date

/**
 * Contains information of the user.
 * 
 * @property firstName First name of the user
 * @property lastName Last name of the user
 * @property loginEmail Login email of the user
 * @property birthDate Birthday of the user
 * @property userId Id of the user
 * @property accountType Identity Assurance Level of the user
 */
data class SwissPassLoginUser(
    val firstName: String?,
    val lastName: String?,
    val loginEmail: String?,
    val birthDate: Date?,
    val userId: String?,
    val accountType: IdentityAssuranceLevel?,
)
