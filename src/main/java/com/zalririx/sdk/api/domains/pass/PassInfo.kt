package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * The pass that a ticket was priced with, as the server reports it.
 */
interface PassInfo {
    fun classLevel(): ClassLevel
    fun tariffId(): String?
}
