package com.zalririx.sdk.api.domains.journey

/**
 * The user's feedback on a journey: whether it was computed right, and a comment.
 */
interface UserFeedback {
    fun correct(): Boolean
    fun comment(): String?
}
