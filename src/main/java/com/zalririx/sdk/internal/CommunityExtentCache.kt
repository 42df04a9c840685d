/*
 * Resolves a community's extent Area from three sources: an in-memory copy keyed by community id,
 * a JSON FeatureCollection file on disk, and the remote adapter. getExtent compares the file's
 * modification time with the remote last-modified time to decide whether the stored copy is fresh
 * enough; otherwise it fetches, persists and caches. Successful fetches and getCachedArea are the
 * only places that set the cachedArea/cachedAreaId pair, and hasExtent checks that pair first.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiSuccess
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

@OptIn(ExperimentalSerializationApi::class)
internal class CommunityExtentCache(
    private val trackingParametersAdapter: ILocation,
    private val communityExtentPort: ExtentFileProvider
) {

    /**
     * Read only behind an isInitialized check together with a matching cachedAreaId.
     */
    private lateinit var cachedArea: Area
    private var cachedAreaId: CommunityId? = null

    suspend fun getExtent(communityId: CommunityId): Area? {
        Logger.logDebug("l", getRemoteArea)
        // Despite its name, this is the local file's modification time; it is null when no file
        // exists, which goes straight to a fetch.
        val serverLastModified: Instant? = communityExtentPort.extentFile(communityId)
            .takeIf { it.exists() }
            ?.let { Instant.ofEpochMilli(it.lastModified()) }

        if (serverLastModified != null) {
            // When the remote timestamp can't be fetched, any stored copy counts as up to date
            val remoteLastModified = when (val result = trackingParametersAdapter.getLastModified(communityId)) {
                is ApiSuccess -> result.value
                is ApiFailure -> Instant.ofEpochMilli(0L)
            }
            // Example: a file stamped 1000 ms against a remote 900 ms keeps the stored copy, while
            // a remote 1200 ms forces a fetch.
            if (serverLastModified >= remoteLastModified) {
                // The memory copy is used only for the same community; switching communities
                // rereads the file.
                return if (::cachedArea.isInitialized && cachedAreaId == communityId) {
                    cachedArea
                } else {
                    getCachedArea(communityId)
                }
            }
        }

        return when (val result = trackingParametersAdapter.fetchCommunity(communityId)) {
            is ApiSuccess -> {
                val featureCollection = result.value
                Logger.logDebug("l", cacheArea)
                // A failed write is only logged; the fetched area is still returned and cached in
                // memory.
                try {
                    BufferedOutputStream(communityExtentPort.extentFile(communityId).outputStream()).use {
                        SerializationModules.defaultJson.encodeToStream(FeatureCollection.serializer(), featureCollection, it)
                    }
                } catch (t: IOException) {
                    if (Logger.enabled) {
                        Log.e(communityExtentPort.folder, persistExtentForCommunityId, t)
                    }
                }

                featureCollection.toArea().also {
                    cachedArea = it
                    cachedAreaId = communityId
                }
            }

            is ApiFailure -> {
                Logger.logError("l", errorGettingExtent)
                // Falls back to disk even when the file was judged stale, and returns null when no
                // readable file exists.
                getCachedArea(communityId)
            }
        }
    }

    fun getCachedArea(id: CommunityId): Area? {
        Logger.logDebug("l", "getCachedArea")
        // Any read or decode failure, including a missing file, yields null and leaves the
        // in-memory copy untouched.
        val cachedCommunityArea = try {
            BufferedInputStream(communityExtentPort.extentFile(id).inputStream()).use { stream ->
                SerializationModules.defaultJson.decodeFromStream(FeatureCollection.serializer(), stream)
            }
        } catch (e: Exception) {
            if (Logger.enabled) {
                Log.e(communityExtentPort.folder, getCommunityExtentByCommunityId, e)
            }
            null
        }
        return cachedCommunityArea?.toArea()?.apply {
            cachedArea = this
            cachedAreaId = id
        }
    }

    suspend fun hasExtent(communityId: CommunityId): Boolean {
        // A memory hit answers without any network call.
        if (::cachedArea.isInitialized && cachedAreaId == communityId) {
            return true
        }
        // If the status call fails, a readable disk file counts as having an extent, and reading
        // it also fills the memory cache.
        return when (val trackingParams = trackingParametersAdapter.fetchCommunityStatus(communityId)) {
            is ApiSuccess -> trackingParams.value.hasExtent
            is ApiFailure -> getCachedArea(communityId) != null
        }
    }

    companion object {
        private const val getRemoteArea = "getRemoteArea"
        private const val persistExtentForCommunityId = "persistExtentForCommunityId"
        private const val cacheArea = "cacheArea"
        private const val errorGettingExtent = "error getting extent from http adapter"
        private const val getCommunityExtentByCommunityId = "getCommunityExtentByCommunityId"
    }
}
