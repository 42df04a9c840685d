package models

import org.json.JSONArray
import org.json.JSONObject

/** A participant of a conversation, as the chat's web page sends it. */
open class ConversationParticipant

/** The recipient of a conversation. */
class RecipientInfo : ConversationParticipant()

/** The string at [index], or null when there is none or it is null. */
fun JSONArray.getStringOrNull(index: Int): String? = if (isNull(index)) null else optString(index)

/** The string under [key], or null when it is missing, null or empty. */
fun JSONObject.optNonEmptyString(key: String): String? = if (isNull(key)) null else optString(key).ifEmpty { null }
