/*
 * Converts a trip leg into the SDK's TripReconstructionInfo, filling missing ids, names and
 * message texts with empty strings and missing times with 0.
 */
@file:JvmName("TripReconstructionKt")

package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.hafas.model.HimMessageReconstructionInfo
import ch.ubique.viadi.sdk.hafas.model.TripReconstructionInfo

fun TripResponse.Leg.toReconstructionInfo(): TripReconstructionInfo {
    val originMainName = origin.name
    val originEvaId = origin.extId ?: ""
    val originMainMastEvaId = origin.mainMastExtId
    val destinationMainName = destination?.name ?: ""
    val destinationEvaId = destination?.extId ?: ""
    val destinationMainMastEvaId = destination?.mainMastExtId
    // dateTime is taken first, then depDateTime, then 0.
    val startTimestamp = origin.dateTime ?: origin.depDateTime ?: 0L
    val endTimestamp = destination?.dateTime ?: destination?.arrDateTime ?: 0L
    // A leg without a message list yields an empty HIM list, not null.
    val himMessages = (this.messageList?.messages ?: emptyList()).map {
        HimMessageReconstructionInfo(it.messageId ?: "", it.head ?: "")
    }

    return TripReconstructionInfo.create(originMainName, originEvaId, originMainMastEvaId, destinationMainName, destinationEvaId, destinationMainMastEvaId, startTimestamp, endTimestamp, himMessages)
}
