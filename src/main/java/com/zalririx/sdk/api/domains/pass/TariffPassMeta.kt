/*
 * A marker subtype of PassMeta for tariff passes that adds no members.
 */
package com.zalririx.sdk.api.domains.pass

interface TariffPassMeta : PassMeta
