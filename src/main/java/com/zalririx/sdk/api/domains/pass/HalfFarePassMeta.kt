/*
 * A marker subtype of PassMeta for half-fare passes that adds no members.
 */
package com.zalririx.sdk.api.domains.pass

interface HalfFarePassMeta : PassMeta
