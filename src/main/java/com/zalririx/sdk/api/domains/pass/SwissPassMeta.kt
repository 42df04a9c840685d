/*
 * A marker subtype of PassMeta for SwissPass that adds no members.
 */
package com.zalririx.sdk.api.domains.pass

interface SwissPassMeta : PassMeta
