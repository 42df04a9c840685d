/*
 * A BaseSealedState case that carries one BeOut notification payload.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

internal data class NewStatus(
    val payload: BeOutNotificationPayload,
) : BaseSealedState()
