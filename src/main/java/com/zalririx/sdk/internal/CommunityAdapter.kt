package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.TrackingParameters
import retrofit2.Response

/**
 * The community side of the tracking parameters server, as [CommunityHttpAdapter] serves it.
 */
internal interface CommunityAdapter

/** The adapter that the extent cache asks for a community's extent, its status and its age. */
internal typealias ILocation = CommunityHttpAdapter

/** A community's extent. */
internal suspend fun TrackingParametersApi.getCommunity(communityId: String?): Response<FeatureCollection> =
    getTrackingParameterExtent(communityId)

/** A community's tracking parameters, which tell whether it has an extent. */
internal suspend fun TrackingParametersApi.getCommunityStatus(communityId: String?): Response<TrackingParameters> =
    getTrackingParameters(communityId)

/** The headers of a community's extent only (Last-Modified). */
internal suspend fun TrackingParametersApi.getCommunityHeaders(communityId: String?): Response<Void> =
    headTrackingParameterExtent(communityId)
