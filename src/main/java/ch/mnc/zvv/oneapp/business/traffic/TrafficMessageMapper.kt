/*
 * Converts a TripResponse.Message into a TrafficMessage, rebuilding its nested channels and URLs
 * as MessageChannel and UrlLink, and offers the same mapping to Java callers as a static method.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse

fun TripResponse.Message.toTrafficMessage(): TrafficMessage {
    // A null channel list or URL list maps to an empty one, so the channels and each urls list
    // come out empty rather than null.
    val channel = channel.orEmpty().map { channelRemote ->
        val urls = channelRemote.url.orEmpty().map { urlRemote ->
            UrlLink(
                urlRemote.name,
                urlRemote.url
            )
        }
        MessageChannel(
            channelRemote.name,
            urls
        )
    }
    return TrafficMessage(
        messageId, head, text, altStart, altEnd,
        sDate, sTime, eDate, eTime, products, channel, affectedProduct
    )
}

/**
 * Java-style entry for the mapping above.
 */
object TrafficMessageMapper {
    @JvmStatic
    fun toTrafficMessage(message: TripResponse.Message): TrafficMessage = message.toTrafficMessage()
}
