/*
 * Three gender values for UserInfo's "gender" field, which Gson matches by exact constant name.
 */
package ch.sbb.swisspass

enum class UserInfoGender {
    FEMALE,
    MALE,
    UNSPECIFIED,
}
