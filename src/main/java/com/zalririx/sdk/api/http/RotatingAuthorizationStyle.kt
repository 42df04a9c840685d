/*
 * Describes a serializable authorization style that starts from a fixed token and headers, then
 * pushes later replacements to collectors through a hot flow. Calls to update feed the private
 * flow, and updates exposes it read-only.
 */
package com.zalririx.sdk.api.http

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RotatingAuthorizationStyle(val initialTokenAndHeaders: TokenAndHeaders) :
    AuthorizationStyle {
    /**
     * EncodeDefault makes the "rotating" tag be written even though it equals its default.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault
    override val type: String = "rotating"

    /**
     * Emits only the values passed to [update], not the initial value.
     */
    @Transient
    private val mutableUpdates = MutableSharedFlow<TokenAndHeaders>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Collectors see only values emitted after they start, because replay is zero.
     */
    @Transient
    val updates: SharedFlow<TokenAndHeaders> = mutableUpdates.asSharedFlow()

    fun update(newValue: TokenAndHeaders) {
        // This never suspends. With no collectors the value is lost, and a slow collector keeps
        // only the newest pending value.
        mutableUpdates.tryEmit(newValue)
    }
}
