package com.zalririx.sdk.internal

internal class KeyedResultFetcher(
    private val holder: TariffRepository,
    private val key: String
) {
    suspend fun fetch(): Result<TariffData> {
        // Throws ClassCastException unless token is a RegionConfigClient.
        return (holder.token as RegionConfigClient).fetchRegionConfig(key).toResult()
    }

    /**
     * The fetch in the call form that TariffRepository uses.
     */
    suspend operator fun invoke() = fetch()
}
