/*
 * A marker subtype of PassInfo for half-fare passes that adds no members.
 */
package com.zalririx.sdk.api.domains.pass

interface HalfFarePassInfo : PassInfo
