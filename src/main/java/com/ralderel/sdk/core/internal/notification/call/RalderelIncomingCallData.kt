package com.ralderel.sdk.core.internal.notification.call

/**
 * The data of an incoming call, which its push carries as JSON under "incomingCallData" and the call
 * screen and the notification's actions parse back.
 */
internal class RalderelIncomingCallData
