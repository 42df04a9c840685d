/*
 * A marker subtype of PassMeta for VvvCard passes that adds no members.
 */
package com.zalririx.sdk.api.domains.pass

interface VvvCardPassMeta : PassMeta
