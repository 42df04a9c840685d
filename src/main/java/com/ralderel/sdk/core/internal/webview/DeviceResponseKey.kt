package com.ralderel.sdk.core.internal.webview

/**
 * The functions of the chat page's `ralderelDeviceResponse` object that the SDK calls: [key] is the
 * function's name, so a message of this type becomes `javascript:ralderelDeviceResponse.<key>(...)`.
 */
enum class DeviceResponseKey(val key: String) {
    DEVICE_RESPONSE("response"),
    DEVICE_RESPONSE_EXCEPTION("exception"),
    CALL_WITH_RESPONSE("callWithResponse"),
    EMIT_EVENT("emitEvent");

    fun a(): String = key
}

typealias MessageType = DeviceResponseKey

typealias c_2 = DeviceResponseKey
