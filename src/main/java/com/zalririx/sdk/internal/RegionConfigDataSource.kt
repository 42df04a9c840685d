package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.region.RegionConfig
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * The source of the regions' configurations on the SDK's server.
 */
internal interface RegionConfigDataSource {
    suspend fun fetchRegionConfig(userId: String): Outcome<RegionConfig, ErrorResponseImpl>

    suspend fun fetchRegionConfigs(): Outcome<List<RegionConfig>, ErrorResponseImpl>
}

/**
 * The region configuration adapter that TariffRepository is handed.
 */
internal typealias RegionConfigHttpAdapter = RegionConfigDataSource

/**
 * A region's configuration, under the name that KeyedResultFetcher gives it.
 */
internal typealias TariffData = RegionConfig
