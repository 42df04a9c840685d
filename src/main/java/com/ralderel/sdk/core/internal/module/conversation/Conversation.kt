package com.ralderel.sdk.core.internal.module.conversation

import models.ConversationParticipant

/** One conversation of the visitor, as the chat's web page lists it. */
class Conversation(
    val id: String,
    val state: String,
    val creationTimestamp: Long,
    val notificationCount: Int?,
    val topic: String?,
    val recipient: ConversationParticipant,
)
