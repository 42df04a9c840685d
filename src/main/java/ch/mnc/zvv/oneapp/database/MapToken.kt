/*
 * Gson type token for a map from String keys to String values.
 */
package ch.mnc.zvv.oneapp.database

import com.google.gson.reflect.TypeToken

class MapToken : TypeToken<Map<String, out String>>()
