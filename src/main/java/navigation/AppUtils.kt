package navigation

import java.util.regex.Pattern

/** The routes of the chat page (the URL's fragment) that a back press in the SDK's web view tells apart. */
object AppUtils {
    /** The start page and the conversation list: nothing left to go back to. */
    @JvmField
    val webViewHomeActionPattern: Pattern = Pattern.compile("^/?(conversations/?)?$")

    /** One conversation: back goes to the conversation list. */
    @JvmField
    val webViewConversationActionPattern: Pattern = Pattern.compile("^/conversations/[^/]+/?$")

    /** The overview of the conversations: back goes to the conversation list. */
    @JvmField
    val webViewConversationOverviewActionPattern: Pattern = Pattern.compile("^/conversations/overview/?.*$")

    /** A page inside one conversation; group 1 is the conversation's id, and back goes to that conversation. */
    @JvmField
    val webViewSingleConversationActionPattern: Pattern = Pattern.compile("^/conversations/([^/]+)/.+$")
}
