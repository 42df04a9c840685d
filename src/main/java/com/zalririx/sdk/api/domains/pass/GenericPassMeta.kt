/*
 * Describes a generic pass type: its id, its name, which classes it offers, and whether it has an
 * end date.
 */
package com.zalririx.sdk.api.domains.pass

interface GenericPassMeta : PassMeta {
    fun id(): String
    fun displayName(): String
    fun hasFirstClass(): Boolean
    fun hasSecondClass(): Boolean
    fun hasValidTo(): Boolean
}
