package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.FeatureCollection

/**
 * The extent as an area; an extent that [AreaConverter] can't convert fails here.
 */
internal fun FeatureCollection.toArea(): Area =
    requireNotNull(AreaConverter.toArea(this)) { "failed conversion to area" }
