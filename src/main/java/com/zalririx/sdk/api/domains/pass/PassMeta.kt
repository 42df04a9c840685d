package com.zalririx.sdk.api.domains.pass

/**
 * What a tariff asks of the pass that it is bought with.
 */
interface PassMeta
