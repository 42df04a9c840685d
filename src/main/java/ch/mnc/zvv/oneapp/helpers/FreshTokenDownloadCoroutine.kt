/*
 * Calls the downloader once with the given token and returns its result.
 */
package ch.mnc.zvv.oneapp.helpers

internal suspend inline fun <T> freshTokenDownload(
    apiDownloader: suspend (String) -> T,
    freshToken: String,
): T {
    return apiDownloader(freshToken)
}
