/*
 * Two-value enum whose serialized names and toString both produce the digit strings "1" and "2".
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
enum class ClassLevel(val stringValue: String) {
    @SerialName("1")
    FIRST("1"),
    @SerialName("2")
    SECOND("2");

    override fun toString() = stringValue
}
