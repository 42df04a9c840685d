/*
 * Captures the generic type Map<String, String> so Gson can deserialize string maps.
 */
package com.ralderel.sdk.core.internal.notification

import com.google.gson.reflect.TypeToken

internal class DataMapType : TypeToken<Map<String, String>>()
