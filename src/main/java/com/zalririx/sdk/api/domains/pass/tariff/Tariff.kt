package com.zalririx.sdk.api.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta

/**
 * A tariff: a product that passes can be bought for, with what it asks of them.
 */
interface Tariff {
    fun tariffId(): TariffId
    fun name(): String
    fun passMetas(): List<PassMeta>
}
