/*
 * PassInfo for a generic pass, adding a non-null meta id and display name.
 */
package com.zalririx.sdk.api.domains.pass

interface GenericPassInfo : PassInfo {
    fun metaId(): String
    fun displayName(): String
}
