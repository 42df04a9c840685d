/*
 * Captures the generic type List<Any> so Gson can deserialize it at runtime.
 */
package ch.mnc.tools.bitap

import com.google.gson.reflect.TypeToken

class StopsTypeToken : TypeToken<List<Any>>()
