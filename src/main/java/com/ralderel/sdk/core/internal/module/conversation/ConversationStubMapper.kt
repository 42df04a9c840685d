/*
 * Maps one conversation JSON object to a Conversation. Absent scalar fields get defaults, and the
 * creation timestamp is converted from seconds to milliseconds. A zero notification count or an
 * empty topic becomes null; the recipient object is required.
 */
package com.ralderel.sdk.core.internal.module.conversation

import com.google.gson.Gson
import models.ConversationParticipant
import models.RecipientInfo
import org.json.JSONObject

private class ConversationStubMapper(private val conversations: List<Conversation>) : (JSONObject) -> Conversation {
    override fun invoke(conversationStub: JSONObject): Conversation {
        val id = conversationStub.optString("id", "")
        val stateName = conversationStub.optString("state", "")
        val stamp = conversationStub.optDouble("creationTimestamp", 0.0)
        // Fractional seconds are truncated to whole milliseconds: 1.5 gives 1500, and a missing
        // timestamp gives 0.
        val millis = (stamp*1000).toLong()
        val notificationCount = conversationStub.optInt("notificationCount", 0)
        val topic = conversationStub.optString("topic", "")
        val recipientJson = conversationStub.optJSONObject("recipient")?.toString()

        // A missing or non-object "recipient" leaves recipientJson null, and !! then throws
        // NullPointerException.
        val recipient: RecipientInfo = Gson().fromJson(recipientJson!!, RecipientInfo::class.java)

        return Conversation(id,
            stateName,
            millis,
            if (notificationCount > 0)  notificationCount else null,
            topic.takeIf { it.isNotEmpty() },
            recipient as ConversationParticipant)
    }
}
