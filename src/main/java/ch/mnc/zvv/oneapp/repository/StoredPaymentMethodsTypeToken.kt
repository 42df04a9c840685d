/*
 * Gson type token that keeps the Map<String, String> generic type for deserialisation despite type
 * erasure.
 */
package ch.mnc.zvv.oneapp.repository

import com.google.gson.reflect.TypeToken

class StoredPaymentMethodsTypeToken: TypeToken<Map<String, String>>() {
}
